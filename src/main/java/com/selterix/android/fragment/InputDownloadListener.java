/*
 * Confirm handler for a text-input dialog that opens a web page for downloading the entered item.
 * Empty input opens no page, and neither does a missing network, which shows a toast instead; the
 * dialog is dismissed in every case.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.selterix.android.ApiConstants;
import com.selterix.android.R;
import com.selterix.android.activity.Activity_WebView;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.widget.DialogCallback;
import com.selterix.baselib.utils.ConfigStore;

import java.util.Locale;

class InputDownloadListener implements DialogCallback {
    final BaseFragment fragment;

    InputDownloadListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onConfirm(DialogInterface dialog, String input) {
        if (!TextUtils.isEmpty(input)) {
            if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                ToastUtil.showShortToast(fragment.getString(R.string.network_is_not_available));
            } else {
                // The device key check runs before the device ID is read for the query.
                LoginUtils.handleDeviceKeyMismatch();
                String signature = ConfigStore.getInstance().get("getDeviceID", ApiConstants.DEVICE_SIGNATURE);
                // Fills the input, the device ID and a fixed OS value into the query string.
                String formatURL = String.format(Locale.getDefault(), "https://scripts.example/api2/input-download?id=%s&device=%s&device_os=%s", new Object[]{input, signature, "10"});
                Intent intent = Activity_WebView.createIntent(fragment.getActivity(), formatURL);
                fragment.startActivity(intent);
            }
        }
        dialog.dismiss();
    }
}

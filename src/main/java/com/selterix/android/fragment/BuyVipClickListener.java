/*
 * Handles the buy button in a dialog. It opens a payment page in the in-app web view, with the
 * login token placed in the query string, and then dismisses the dialog. With no network it shows
 * a toast and still dismisses.
 */
package com.selterix.android.fragment;

import android.app.Dialog;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.activity.Activity_WebView;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.ToastUtil;

import java.util.Locale;

class BuyVipClickListener implements View.OnClickListener {

    final MoreFragment fragment;
    final Dialog dialog;

    BuyVipClickListener(MoreFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        buyVip();
        // Runs after buyVip, so the dialog closes whether the page opened or the network check
        // stopped it.
        dialog.dismiss();
    }

    private void buyVip() {
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtil.showShortToast(fragment.getString(R.string.network_anomaly));
            return;
        }
        String url = String.format(Locale.getDefault(),
                "https://pay.vendor.example/android-auth/buy-vip?token=%s&ping_type=2",
                LoginUtils.getToken());
        // The intent is kept on the fragment as well as started, so the fragment holds the last
        // one built here.
        fragment.intent = Activity_WebView.createIntent(fragment.getActivity(), url);
        fragment.startActivity(fragment.intent);
    }
}

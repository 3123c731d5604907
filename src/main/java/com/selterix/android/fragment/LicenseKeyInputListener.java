/*
 * Takes the key typed into a dialog, normalizes it and checks its format. A valid key is sent to
 * the account API for binding on the io scheduler, with results delivered on the main thread to
 * the two license actions. A bad format shows a message dialog, and no network shows a toast. The
 * input dialog is dismissed in every case.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.selterix.android.R;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.widget.DialogCallback;

class LicenseKeyInputListener implements DialogCallback {

    final MoreFragment fragment;

    LicenseKeyInputListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(DialogInterface dialog, String licenseKey) {
        // Removes all whitespace and upper-cases, so "tam 1234 5678 9abc d" becomes
        // "TAM123456789ABCD".
        licenseKey = licenseKey.replaceAll("\\s+", "").toUpperCase();
        boolean isRunOrScript = !TextUtils.isEmpty(licenseKey) && licenseKey.matches("^((TA[D,M,Y,F]))[A-HJ-NP-Z0-9]{13}$");

        if (isRunOrScript) {
            if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                ToastUtil.showShortToast(fragment.getString(R.string.network_anomaly));
            } else {
                // Progress is shown before subscribing, and both the success action and the error
                // action hide it.
                fragment.showProgress();
                AccountApi.getInstance().getKeyBinding(licenseKey.toUpperCase())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LicenseActivateAction(this), new LicenseActivateErrorAction(this));
            }
        } else {
            fragment.showMessageDialog(fragment.getString(R.string.mwsss));
        }
        dialog.dismiss();
    }
}

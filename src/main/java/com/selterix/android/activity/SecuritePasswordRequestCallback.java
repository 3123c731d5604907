/*
 * Callback for a password request from ActivityMoreSecurite: errors go to MyUtils.handleException,
 * a message appears in a notice dialog and a timeout refreshes the bind status. Each of these
 * hides the loading indicator first, while onCompleted shows it.
 */
package com.selterix.android.activity;

import com.selterix.android.R;
import com.selterix.android.rx.ResultCallback;
import com.selterix.android.util.MyUtils;

class SecuritePasswordRequestCallback extends ResultCallback {
    final ActivityMoreSecurite securite;

    SecuritePasswordRequestCallback(ActivityMoreSecurite securite) {
        this.securite = securite;
    }

    @Override
    public void onCompleted() {
        this.securite.showLoading();
    }

    @Override
    public void onError(Throwable error) {
        this.securite.dismissLoading();
        MyUtils.handleException(error, this.securite);
    }

    @Override
    public void onMessage(String message) {
        this.securite.dismissLoading();
        String title = this.securite.getString(R.string.dialog_notice_title);
        this.securite.showMessageDialog(title, message);
    }

    @Override
    public void onTimeout() {
        this.securite.dismissLoading();
        this.securite.refreshBindStatus();
    }
}

/*
 * Reacts to the outcome of the WeChat login refresh started by SecuriteClearDataListener, reaching
 * the activity through that listener's securite field. Errors go to MyUtils.handleException,
 * warnings to a notice dialog and a reset refreshes the bind status; each of these first hides the
 * loading indicator, while onCompleted shows it.
 */
package com.selterix.android.activity;

import com.selterix.android.R;
import com.selterix.android.rx.ResultCallback;
import com.selterix.android.util.MyUtils;

class SecuriteClearDataCallback extends ResultCallback {
    final SecuriteClearDataListener listener;

    SecuriteClearDataCallback(SecuriteClearDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
        this.listener.securite.showLoading();
    }

    @Override
    public void onError(Throwable error) {
        this.listener.securite.dismissLoading();
        MyUtils.handleException(error, this.listener.securite);
    }

    @Override
    public void onWarning(String message) {
        this.listener.securite.dismissLoading();
        String title = this.listener.securite.getString(R.string.dialog_notice_title);
        this.listener.securite.showMessageDialog(title, message);
    }

    @Override
    public void onReset() {
        this.listener.securite.dismissLoading();
        this.listener.securite.refreshBindStatus();
    }
}

/*
 * Handles the update-password request's outcomes on ActivityMoreUpdatePassword. Every path hides
 * the loading indicator; errors go to MyUtils.handleException, onStatus shows a toast and keeps
 * the screen open, and onNotify shows a toast and closes the activity.
 */
package com.selterix.android.activity;

import com.selterix.android.rx.ResultCallback;
import com.selterix.android.util.MyUtils;

class UpdatePasswordCallback extends ResultCallback {
    final ActivityMoreUpdatePassword password;

    UpdatePasswordCallback(ActivityMoreUpdatePassword password) {
        this.password = password;
    }

    @Override
    public void onCompleted() {
        this.password.dismissLoading();
    }

    @Override
    public void onError(Throwable error) {
        this.password.dismissLoading();
        MyUtils.handleException(error, this.password);
    }

    @Override
    public void onNotify(String message) {
        this.password.dismissLoading();
        this.password.showToast(message);
        this.password.finish();
    }

    @Override
    public void onStatus(String message) {
        this.password.dismissLoading();
        this.password.showToast(message);
    }
}

/*
 * Error handler for ActivityMoreSecurite requests: it hides the loading indicator, then hands the
 * Throwable and the activity to MyUtils.handleException for reporting.
 */
package com.selterix.android.activity;

import com.selterix.android.util.MyUtils;

class SecuriteErrorCallback implements rx.functions.Action1 {
    final ActivityMoreSecurite securite;

    SecuriteErrorCallback(ActivityMoreSecurite securite) {
        this.securite = securite;
    }

    public void onRequestError(Throwable error) {
        this.securite.dismissLoading();
        MyUtils.handleException(error, this.securite);
    }

    @Override
    public void call(Object error) {
        this.onRequestError((Throwable) error);
    }
}

/*
 * Rx error action for login; call casts the raw value to Throwable before passing it to onError.
 */
package com.selterix.android.activity;

class LoginErrorCallback implements rx.functions.Action1 {
    final Activity_Login login;

    LoginErrorCallback(Activity_Login login) {
        this.login = login;
    }

    public void onError(Throwable e) {
    }

    @Override
    public void call(Object o) {
        onError((Throwable)o);
    }
}

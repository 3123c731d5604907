/*
 * Rx success action for login; call casts the raw emitted value to String and hands it to
 * onResult.
 */
package com.selterix.android.activity;

class LoginCallback implements rx.functions.Action1 {
    final Activity_Login login;

    LoginCallback(Activity_Login login) {
        this.login = login;
    }

    public void onResult(String result) {
    }

    @Override
    public void call(Object o) {
        onResult((String) o);
    }
}

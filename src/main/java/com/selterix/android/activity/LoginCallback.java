package com.selterix.android.activity;

/**
 * Success callback for login; the result is ignored.
 */
class LoginCallback implements a.d.c {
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

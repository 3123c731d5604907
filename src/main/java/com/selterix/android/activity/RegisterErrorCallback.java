/*
 * Error handler for the registration login request: whatever Throwable arrives, it only hides the
 * loading indicator on ActivityMoreRegister and shows no message.
 */
package com.selterix.android.activity;

class RegisterErrorCallback implements rx.functions.Action1 {
    final ActivityMoreRegister register;

    RegisterErrorCallback(ActivityMoreRegister register) {
        this.register = register;
    }

    public void onLoginError(Throwable error) {
        this.register.dismissLoading();
    }

    @Override
    public void call(Object error) {
        this.onLoginError((Throwable) error);
    }
}

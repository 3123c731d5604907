package com.selterix.android.activity;

import rx.functions.Action0;

/**
 * Reloads the forgot password screen after verification.
 */
class ForgotPasswordRetryAction2 implements Action0 {
	final ActivityMoreForgotPassword activity;

	ForgotPasswordRetryAction2(ActivityMoreForgotPassword activity) {
		this.activity = activity;
	}
	@Override
    public void call() {
        activity.reload();
    }
}

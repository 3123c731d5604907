package com.selterix.android.activity;

import a.d.b;

/**
 * Reloads the forgot password screen after verification.
 */
class ForgotPasswordRetryAction2 implements b {
	final ActivityMoreForgotPassword activity;

	ForgotPasswordRetryAction2(ActivityMoreForgotPassword activity) {
		this.activity = activity;
	}
	@Override
    public void call() {
        activity.reload();
    }
}

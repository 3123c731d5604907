package com.selterix.android.activity;

import a.d.b;

/**
 * Reloads the forgot password screen.
 */
class ForgotPasswordRetryAction implements b {
	final ActivityMoreForgotPassword activity;

	ForgotPasswordRetryAction(ActivityMoreForgotPassword activity) {
		this.activity = activity;
	}
	@Override
    public void call() {
        activity.reload();
    }
}

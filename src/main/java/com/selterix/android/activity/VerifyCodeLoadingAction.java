package com.selterix.android.activity;

import rx.functions.Action0;

/**
 * Reloads the forgot password screen after verification.
 */
class VerifyCodeLoadingAction implements Action0 {
	final ActivityMoreForgotPassword activity;

	VerifyCodeLoadingAction(ActivityMoreForgotPassword activity) {
		this.activity = activity;
	}
	@Override
    public void call() {
        activity.reload();
    }
}

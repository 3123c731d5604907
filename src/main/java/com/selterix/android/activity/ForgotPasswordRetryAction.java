/*
 * No-argument Rx action that calls ActivityMoreForgotPassword.reload each time it is invoked.
 */
package com.selterix.android.activity;

import rx.functions.Action0;

class ForgotPasswordRetryAction implements Action0 {
	final ActivityMoreForgotPassword activity;

	ForgotPasswordRetryAction(ActivityMoreForgotPassword activity) {
		this.activity = activity;
	}
	@Override
    public void call() {
        activity.reload();
    }
}

/*
 * Error callback for a forgot-password request. The loading indicator is hidden before
 * MyUtils.handleException receives the throwable, with the activity as its context.
 */
package com.selterix.android.activity;

import com.selterix.android.util.MyUtils;

import rx.functions.Action1;

class ForgotPasswordErrorAction implements Action1 {
	final ActivityMoreForgotPassword activity;

	ForgotPasswordErrorAction(ActivityMoreForgotPassword activity) {
		this.activity = activity;
	}
	public void onError(Throwable throwable) {
        activity.hideLoading();
        MyUtils.handleException(throwable, activity);
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }
}

/*
 * Error callback for the find-password request. It hides the loading indicator first, then hands
 * the throwable and the activity to MyUtils.handleException.
 */
package com.selterix.android.activity;

import com.selterix.android.util.MyUtils;

import rx.functions.Action1;

class FindPasswordErrorAction implements Action1 {
	final ActivityMoreFindPassword activity;

	FindPasswordErrorAction(ActivityMoreFindPassword activity) {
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

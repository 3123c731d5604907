/*
 * Search error callback. Only an UnknownHostException is reported through MyUtils.handleException,
 * while every error, that one included, then hides the loading indicator.
 */
package com.selterix.android.activity;

import com.selterix.android.util.MyUtils;

import java.net.UnknownHostException;

import rx.functions.Action1;

class SearchErrorAction implements Action1 {
	final ScriptSearchActivity activity;

	SearchErrorAction(ScriptSearchActivity activity) {
		this.activity = activity;
	}
	public void onError(Throwable error){
        if (error instanceof UnknownHostException){
            MyUtils.handleException(error,activity.context);
        }
        activity.hideLoading();
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }
}

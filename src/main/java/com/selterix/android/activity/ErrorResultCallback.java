/*
 * Handles a failed request from Activity_WebView. It passes the error and the activity to
 * MyUtils.handleException, then finishes the web view activity.
 */
package com.selterix.android.activity;

import com.selterix.android.util.MyUtils;

import rx.functions.Action1;

class ErrorResultCallback implements Action1 {
    final Activity_WebView activity;

    ErrorResultCallback(Activity_WebView activity) {
        this.activity = activity;
    }

    public void handleError(Throwable error) {
        MyUtils.handleException(error, activity);
        activity.finish();
    }

    @Override
    public void call(Object o) {
        // The Object from RxJava is cast to Throwable, so any other value fails with
        // ClassCastException.
        handleError((Throwable) o);
    }

}

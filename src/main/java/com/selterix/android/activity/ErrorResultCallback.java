package com.selterix.android.activity;

import com.selterix.android.util.MyUtils;

import a.d.c;

class ErrorResultCallback implements c {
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
        handleError((Throwable) o);
    }

}

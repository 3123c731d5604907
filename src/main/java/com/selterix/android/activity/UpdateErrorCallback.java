/*
 * On a failed update check, shows the app-update-error message in ActivityCheckUpdate. The
 * throwable's details are not shown.
 */
package com.selterix.android.activity;

import com.selterix.android.R;

import rx.functions.Action1;

class UpdateErrorCallback implements Action1 {
    final ActivityCheckUpdate activity;

    UpdateErrorCallback(ActivityCheckUpdate activity) {
        this.activity = activity;
    }

    public void reportUpdateError(Throwable th) {
        activity.showMessage(activity.getString(R.string.app_update_error));
    }

    @Override
    public void call(Object o) {
        // The Object from RxJava is cast to Throwable, so a different type throws
        // ClassCastException.
        reportUpdateError((Throwable) o);
    }

}

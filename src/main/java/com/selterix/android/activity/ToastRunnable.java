/*
 * Shows a short toast with the string resource resId, looked up when the runnable runs rather than
 * when it is built.
 */
package com.selterix.android.activity;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final Activity_Base activity;
    final int resId;

    ToastRunnable(Activity_Base activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        Toast.makeText(activity, activity.getResources().getString(resId), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Runnable that finishes Activity_UnlockScreen when run, so posting it closes that screen.
 */
package com.selterix.android.activity;

class UnlockFinishRunnable implements Runnable {
    final Activity_UnlockScreen activity;

    UnlockFinishRunnable(Activity_UnlockScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }

}

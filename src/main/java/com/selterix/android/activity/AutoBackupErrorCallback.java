package com.selterix.android.activity;

/**
 * Error action for a MainActivity stream; errors reaching it are swallowed.
 */
class AutoBackupErrorCallback implements rx.functions.Action1 {
    final MainActivity activity;

    AutoBackupErrorCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void handleError(Throwable error) {
    }

    @Override
    public void call(Object value) {
        // The stream passes an untyped value, so it is cast to Throwable before handling.
        this.handleError((Throwable) value);
    }
}

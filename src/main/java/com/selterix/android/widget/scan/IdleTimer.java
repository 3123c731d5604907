package com.selterix.android.widget.scan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen after five minutes without a scan, to spare the battery. The count
 * starts again on each scan and stops while the screen is paused.
 */
public final class IdleTimer implements Runnable {
    private static final long IDLE_MILLIS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public IdleTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public synchronized void onActivity() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, IDLE_MILLIS);
    }

    public synchronized void pause() {
        handler.removeCallbacks(this);
    }

    public synchronized void resume() {
        onActivity();
    }

    public void shutdown() {
        pause();
    }

    @Override
    public void run() {
        activity.finish();
    }
}

package com.selterix.android.widget;

import android.view.View;

/**
 * Click listener that drops a click coming within a second of the one it handled last, so a
 * double tap does its work once.
 */
public abstract class BaseClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000L;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onViewClick(v);
        }
    }

    protected abstract void onViewClick(View v);
}

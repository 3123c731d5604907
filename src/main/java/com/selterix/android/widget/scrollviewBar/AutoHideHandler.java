/*
 * Hides the bound seek bar once DELAY_MS has passed with no newer hide request, using
 * CountingHandler so only the last request fires.
 */
package com.selterix.android.widget.scrollviewBar;

import android.os.Message;

/**
 * 在指定时间后，隐藏seekbar
 */
class AutoHideHandler extends CountingHandler {

    private ScrollBindHelper helper;

    public AutoHideHandler(ScrollBindHelper helper) {
        this.helper = helper;
    }

    @Override
    protected void onMessageDispatched(Message msg) {
        helper.hideSeekBar();
    }

    /**
     * Each call adds a pending message, so repeated calls push the hide out to one delay after the
     * latest call.
     */
    public void scheduleHide() {
        sendDelayed(ScrollBindHelper.DELAY_MS);
    }
}

/*
 * Drains ToastUtil's queue one message at a time, posting each on the default EventBus and pausing
 * 1 second for duration 0 or 3 seconds otherwise.
 */
package com.selterix.android.util;

import android.os.SystemClock;

import org.greenrobot.eventbus.EventBus;

final class ToastDispatchThread extends Thread {
    @Override
    public void run() {
        while (ToastUtil.messageQueue.size() > 0) {
            ToastMessage message = ToastUtil.messageQueue.poll();
            EventBus.getDefault().post(message);
            SystemClock.sleep(message.duration == 0 ? 1 * 1000 : 3 * 1000);
        }
        // Setting the flag back lets the next enqueueToast start a new thread.
        ToastUtil.canDispatch = true;
    }
}

/*
 * Receives the core's screen-size reply on the main looper. It passes width and height to
 * CoreInterface only when the bean and both values are present, and it syncs schedules either way.
 */
package com.selterix.android.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selterix.android.core.CoreInterface;
import com.selterix.android.util.ScheduleStore;
import com.selterix.baselib.bean.JavaData;

class LooperSizeHandler extends Handler {
    final DelayedRunnable runnable;

    LooperSizeHandler(DelayedRunnable delayedRunnable, Looper looper) {
        super(looper);
        this.runnable = delayedRunnable;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        JavaData.Bean bean = (JavaData.Bean) message.obj;
        if (!(bean == null || bean.width == null || bean.height == null)) {
            CoreInterface.setScreenSize(bean.width, bean.height);
        }
        ScheduleStore.syncSchedules();
    }
}

package com.selterix.android.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selterix.android.core.CoreInterface;
import com.selterix.android.util.ScheduleStore;
import com.selterix.baselib.bean.JavaData;

/**
 * Bound to the main looper so the reply is handled on the UI thread.
 */
class MainLooperHandler extends Handler {
    final RootCheckRunnable task;

    MainLooperHandler(RootCheckRunnable rootCheckRunnable, Looper looper) {
        super(looper);
        this.task = rootCheckRunnable;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        JavaData.Bean jd = (JavaData.Bean) message.obj;
        // The screen size is set only when both dimensions are present; schedules sync regardless.
        if (!(jd == null || jd.width == null || jd.height == null)) {
            CoreInterface.setScreenSize(jd.width.intValue(), jd.height.intValue());
        }
        ScheduleStore.syncSchedules();
    }
}

/*
 * Handles the screen-size reply requested by RootCheckRunnable on the main looper, storing the
 * size through CoreInterface and then syncing schedules.
 */
package com.selterix.android.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selterix.android.core.CoreInterface;
import com.selterix.android.util.ScheduleStore;
import com.selterix.baselib.bean.JavaData;

class ScreenSizeHandler extends Handler {
    final RootCheckRunnable owner;

    ScreenSizeHandler(RootCheckRunnable owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JavaData.Bean bean = (JavaData.Bean) msg.obj;
        if (bean != null && bean.width != null && bean.height != null) {
            CoreInterface.setScreenSize(bean.width, bean.height);
        }
        // Runs even when the bean is null or lacks a dimension, so schedules sync whether or not a
        // size was stored.
        ScheduleStore.syncSchedules();
    }
}

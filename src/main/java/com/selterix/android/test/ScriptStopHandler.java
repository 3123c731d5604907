/*
 * Handler on the main looper that runs MyUtils.runSelectedScript() when the received JavaData.Bean
 * reports a width of exactly zero; a null or non-zero width does nothing.
 */
package com.selterix.android.test;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selterix.android.util.MyUtils;
import com.selterix.baselib.bean.JavaData;

class ScriptStopHandler extends Handler {
    ScriptStopHandler(FloatingWindowService service, Looper mainLooper) {
        super(mainLooper);
        this.service = service;
    }

    private final FloatingWindowService service;

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JavaData.Bean response = (JavaData.Bean) msg.obj;
        if (response.width != null && response.width == 0) {
            MyUtils.runSelectedScript();
        }
    }
}

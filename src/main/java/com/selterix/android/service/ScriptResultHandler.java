package com.selterix.android.service;

import android.os.Handler;
import android.os.Message;

import com.selterix.android.util.MyUtils;
import com.selterix.baselib.bean.JavaData;

/**
 * Callback for the core's reply to the script message sent by ScriptStateHandler. When the reply
 * bean's width is set and non-zero it calls MyUtils.registerCallback; null or 0 does nothing.
 */
class ScriptResultHandler implements Handler.Callback {
    final ScriptStateHandler stateHandler;

    ScriptResultHandler(ScriptStateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        final JavaData.Bean bean = (JavaData.Bean) msg.obj;
        if (bean.width != null && bean.width != 0) {
            MyUtils.registerCallback();
        }
        return false;
    }
}

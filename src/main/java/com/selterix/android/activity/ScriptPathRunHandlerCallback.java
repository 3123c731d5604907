package com.selterix.android.activity;

import android.os.Handler;
import android.os.Message;

import com.selterix.android.util.MyUtils;
import com.selterix.baselib.bean.JavaData;

/**
 * Stops retries once the script result has a non-zero width, then registers callbacks.
 */
class ScriptPathRunHandlerCallback implements Handler.Callback {
    final ScriptStatusTimer parent;

    ScriptPathRunHandlerCallback(ScriptStatusTimer parent) {
        this.parent = parent;
    }

    @Override
    public boolean handleMessage(Message msg) {
        JavaData.Bean bean = (JavaData.Bean) msg.obj;
        // A null or zero width means no result yet, so the timer keeps ticking.
        if (bean.width != null && bean.width != 0) {
            parent.activity.countDownTimer.cancel();
            MyUtils.registerCallback();
        }
        return false;
    }
}

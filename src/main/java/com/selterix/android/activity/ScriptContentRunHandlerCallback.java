package com.selterix.android.activity;

import android.os.Handler;
import android.os.Message;

import com.selterix.android.util.MyUtils;
import com.selterix.baselib.bean.JavaData;

/**
 * Same as the first callback, used for runs with stored content. It stops on a non-zero width.
 */
class ScriptContentRunHandlerCallback implements Handler.Callback {
    final ScriptStatusTimer parent;

    ScriptContentRunHandlerCallback(ScriptStatusTimer parent) {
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

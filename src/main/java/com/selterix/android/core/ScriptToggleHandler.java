/*
 * Acts on the core's status reply for a run request. With runFlag false it toggles the script
 * directly, starting it when width is 0 and stopping it otherwise, including when width is null.
 * With runFlag true it forwards the status in arg1 as message 33 with obj false, so
 * CoreMessageHandler shows the control window instead.
 */
package com.selterix.android.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selterix.android.util.MyUtils;
import com.selterix.baselib.bean.JavaData;

final class ScriptToggleHandler extends Handler {
    final boolean runFlag;

    ScriptToggleHandler(Looper looper, boolean runFlag) {
        super(looper);
        this.runFlag = runFlag;
    }

    @Override
    public void handleMessage(Message msg) {
        JavaData.Bean bean = (JavaData.Bean) msg.obj;
        if (!runFlag) {
            if (bean.width != null && bean.width == 0) {
                MyUtils.runSelectedScript();
            } else {
                MyUtils.stopScript();
            }
        } else {
            Message dialogMsg = new Message();
            dialogMsg.arg1 = bean.width;
            dialogMsg.obj = false;
            dialogMsg.what = 33;
            CoreCallback.callbackHandler.sendMessage(dialogMsg);
        }
    }
}

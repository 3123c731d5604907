package com.selterix.android.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selterix.android.util.MyUtils;
import com.selterix.baselib.bean.JavaData;

/**
 * 服务消息处理器2
 * 处理悬浮窗相关消息
 */
class ScriptStartMessageHandler extends Handler {
    final SuspensionWindow window;

    ScriptStartMessageHandler(SuspensionWindow suspensionWindow, Looper looper) {
        super(looper);
        this.window = suspensionWindow;
    }

    /**
     * Expects message.obj to be a JavaData.Bean; any other type throws ClassCastException.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        JavaData.Bean bean = (JavaData.Bean) message.obj;
        // Runs the selected script only when width is present and equal to zero; a null width does
        // nothing.
        if (bean.width != null && bean.width.intValue() == 0) {
            MyUtils.runSelectedScript();
        }
    }
}

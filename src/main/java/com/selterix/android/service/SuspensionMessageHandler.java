/*
 * Maps the width of a reply bean to the suspension window's displayed status. 1 shows
 * REPLY_SUSPEND, 3 shows PAUSE and 2 leaves the current status. Null or any other value, 0
 * included, shows END.
 */
package com.selterix.android.service;

import android.os.Handler;
import android.os.Message;

import com.selterix.baselib.bean.JavaData;
import com.selterix.baselib.utils.RunStatus;

class SuspensionMessageHandler implements Handler.Callback {
    final SuspensionWindow window;

    SuspensionMessageHandler(SuspensionWindow window) {
        this.window = window;
    }

    @Override
    public boolean handleMessage(Message msg) {
        final JavaData.Bean bean = (JavaData.Bean) msg.obj;
        // width is a boxed value, so each null check comes before the comparison to avoid unboxing
        // null.
        if (bean.width != null && bean.width == 1) {
            window.applyStatus(RunStatus.REPLY_SUSPEND);
        } else if (bean.width != null && bean.width == 2) {
            // 为 2 时保持当前状态
        } else if (bean.width != null && bean.width == 3) {
            window.applyStatus(RunStatus.PAUSE);
        } else {
            window.applyStatus(RunStatus.END);
        }
        return false;
    }
}

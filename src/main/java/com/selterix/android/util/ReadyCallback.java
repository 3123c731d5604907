/*
 * Handler callback that casts the message object to JavaData.Bean and calls
 * MyUtils.registerCallback with the firstCome array when the bean's width is set and not 0.
 */
package com.selterix.android.util;

import android.os.Handler;
import android.os.Message;

import com.selterix.baselib.bean.JavaData;

final class ReadyCallback implements Handler.Callback {
    final boolean[] firstCome;

    ReadyCallback(boolean[] firstCome) {
        this.firstCome = firstCome;
    }

    @Override
    public boolean handleMessage(Message message) {
        JavaData.Bean javaData = (JavaData.Bean) message.obj;
        if (!(javaData.width == null || javaData.width.intValue() == 0)) {
            MyUtils.registerCallback(this.firstCome);
        }
        // Returning false lets the Handler's own handleMessage run afterwards as well.
        return false;
    }
}

/*
 * Receives a screen-size result on the given looper and passes it to CoreInterface.setScreenSize.
 */
package com.selterix.android.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selterix.android.core.CoreInterface;
import com.selterix.baselib.bean.JavaData;

class EquipmentSizeHandler extends Handler {
    final Activity_EquipmentInfo activity;

    EquipmentSizeHandler(Activity_EquipmentInfo activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JavaData.Bean bean = (JavaData.Bean) msg.obj;
        // A null bean or a missing width or height leaves the stored screen size unchanged.
        if (bean != null && bean.width != null && bean.height != null) {
            CoreInterface.setScreenSize(bean.width, bean.height);
        }
    }
}

/*
 * Rx success action that measures the time elapsed since startTime, appends it with "ms" to the
 * shared buffer, logs it and posts the buffer text to the activity's timeHandler.
 */
package com.selterix.android.activity;

import android.os.Bundle;
import android.os.Message;

import com.selterix.baselib.utils.LogUtils;

class TimedCallback implements rx.functions.Action1 {
    final Activity_EquipmentInfo activity;
    final long startTime;
    final StringBuffer buffer;

    TimedCallback(Activity_EquipmentInfo activity, long startTime, StringBuffer buffer) {
        this.activity = activity;
        this.startTime = startTime;
        this.buffer = buffer;
    }

    public void onResult(String string) {
        // For example, a startTime of 1000 and a current time of 1123 append "123ms"; any text
        // already in the buffer stays in front.
        long elapsed = System.currentTimeMillis() - this.startTime;
        this.buffer.append(elapsed);
        this.buffer.append("ms");
        String tag = this.activity.TAG;
        LogUtils.e(tag, "call: " + this.buffer.toString());
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("time", this.buffer.toString());
        message.setData(bundle);
        this.activity.timeHandler.sendMessage(message);
    }

    @Override
    public void call(Object o) {
        onResult((String) o);
    }
}

/*
 * Receives a measured time in the "time" bundle entry and writes it into the matching rows of the
 * activity's time list.
 */
package com.selterix.android.activity;

import android.os.Handler;
import android.os.Message;

import com.selterix.android.R;

class TimeHandler extends Handler {
    final Activity_EquipmentInfo activity;

    /**
     * Handler() with no looper binds to the looper of the thread that constructs it.
     */
    TimeHandler(Activity_EquipmentInfo activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String time = msg.getData().getString("time");

        for (TimeItem item : this.activity.timeItems) {
            // Only rows whose title equals the l2c_time string change; if none match, the list is
            // redrawn unchanged.
            if (this.activity.getString(R.string.l2c_time).equals(item.getTitle())) {
                item.setTime(time);
            }
        }

        this.activity.timeAdapter.updateItems(this.activity.timeItems);
    }
}

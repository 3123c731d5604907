/*
 * Copies each hour and minute reported by the TimePicker into the timeBean held by
 * Activity_AddTime, so the bean follows the picker as it changes.
 */
package com.selterix.android.activity;

import android.widget.TimePicker;

class AddTimeChangeListener implements TimePicker.OnTimeChangedListener {
    final Activity_AddTime time;

    AddTimeChangeListener(Activity_AddTime time) {
        this.time = time;
    }

    @Override
    public void onTimeChanged(TimePicker picker, int hour, int minute) {
        this.time.timeBean.setHour(hour);
        this.time.timeBean.setMinute(minute);
    }
}

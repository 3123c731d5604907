/*
 * One row of the equipment-info time list: a title that TimeHandler matches on and a time string
 * that it overwrites and CopyItemClickListener copies.
 */
package com.selterix.android.activity;

class TimeItem {
    String title;
    String time;
    final Activity_EquipmentInfo activity;

    TimeItem(Activity_EquipmentInfo activity) {
        this.activity = activity;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

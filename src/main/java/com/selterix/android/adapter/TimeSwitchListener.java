/*
 * Saves the switch state of a schedule row. The new state is set on the bound item first. Then the
 * stored schedules are loaded, each entry matching the item by hour, minute, week days and last
 * path segment gets the same state, and the list is saved back.
 */
package com.selterix.android.adapter;

import android.widget.CompoundButton;

import com.selterix.android.bean.Bean_SetTimeInfo;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.ScheduleStore;

import java.util.List;

class TimeSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final TimeListAdapter outer;
    final Bean_SetTimeInfo timeInfo;

    TimeSwitchListener(TimeListAdapter outer, Bean_SetTimeInfo timeInfo) {
        this.outer = outer;
        this.timeInfo = timeInfo;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.timeInfo.setButtonstatus(isChecked);
        List<Bean_SetTimeInfo> schedules = ScheduleStore.loadSchedules();
        if(schedules != null && !schedules.isEmpty()) {
            for(int i = 0; i < schedules.size(); ++i) {
                Bean_SetTimeInfo info = schedules.get(i);
                // Only the last path segment is compared. So schedules for the same file name in
                // different folders, at the same time and on the same days, all switch together.
                if(this.timeInfo.getMinute() == info.getMinute() && this.timeInfo.getHour() == info.getHour() && MyUtils.isSameList(this.timeInfo.getWeek(), info.getWeek()) && this.outer.getLastSegment(this.timeInfo.getPath()).equals(this.outer.getLastSegment(info.getPath()))) {
                    info.setButtonstatus(isChecked);
                }
            }
        }

        ScheduleStore.saveSchedules(schedules);
    }
}

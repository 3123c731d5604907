/*
 * Lists the schedules stored for one script path, showing each as an HH:MM time, a summary of its
 * weekdays and an on/off switch. loadTimes must run before any rows appear; until then the count
 * is zero. Rows are recycled through a holder kept in the view's tag, and each bind attaches a
 * fresh switch listener for its schedule.
 */
package com.selterix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selterix.android.R;
import com.selterix.android.bean.Bean_SetTimeInfo;
import com.selterix.android.util.ScheduleStore;

import java.util.ArrayList;
import java.util.List;

public class TimeListAdapter extends BaseAdapter {

    private Context context;

    private List<Bean_SetTimeInfo> items;

    public TimeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Weekday values are 1-based indexes into the string array. Seven-day, empty, five-day and
     * two-day lists get a single label; other lists join their day strings in list order, so [1,
     * 3] gives entries 0 and 2 run together.
     */
    private String formatWeekdays(ArrayList<Integer> weeks) {
        String result = "";
        String[] strResWeeks = context.getResources()
                .getStringArray(R.array.list_shezhi_array);
        if (weeks.size() == 7) {
            result = context.getString(R.string.every_day);
        } else if (weeks.size() == 0) {
            result = context.getString(R.string.one_off);
        } else if (weeks.size() == 5 && weeks.get(4) == 5) {
            result = context.getString(R.string.week_day);
        } else if (weeks.size() == 2 && weeks.get(0) == 6) {
            result = context.getString(R.string.text_directional_monitor);
        } else {
            for (Integer week : weeks) {
                int i = week - 1;
                result += strResWeeks[i];
            }
        }
        return result;
    }

    /**
     * Returns the text after the last slash, so "a/b/c.lua" gives "c.lua"; a string with no slash
     * comes back whole.
     */
    final String getLastSegment(String str) {
        String[] split = str.split("/");
        return split[split.length - 1];
    }

    public void loadTimes(String path) {
        items = ScheduleStore.getSchedulesForPath(path);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null || items.isEmpty() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_sheet_timing_list, parent, false);
            holder = new TimeItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TimeItemHolder) convertView.getTag();
        }

        Bean_SetTimeInfo setTimeInfo = items.get(position);

        // %02d pads each part to two digits, so 7 and 5 show as 07:05.
        holder.titleView.setText(String.format("%02d:%02d", setTimeInfo.getHour(), setTimeInfo.getMinute()));
        holder.summaryView.setText(formatWeekdays(setTimeInfo.getWeek()));
        // The listener is attached before setChecked, so if the recycled switch's state changes,
        // it is this schedule's new listener that is notified.
        holder.statusSwitch.setOnCheckedChangeListener(new TimeSwitchListener(this, setTimeInfo));
        holder.statusSwitch.setChecked(setTimeInfo.isButtonstatus());
        return convertView;
    }
}

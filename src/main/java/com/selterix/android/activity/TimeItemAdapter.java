/*
 * Shows the activity's TimeItem list as title and time rows. TimeHandler hands back the same list
 * after editing it, and updateItems swaps the reference and calls notifyDataSetChanged so visible
 * rows redraw.
 */
package com.selterix.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterix.android.R;

import java.util.ArrayList;

class TimeItemAdapter extends BaseAdapter {
    ArrayList<TimeItem> items;
    final Activity_EquipmentInfo activity;

    TimeItemAdapter(Activity_EquipmentInfo activity, ArrayList<TimeItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public void updateItems(ArrayList<TimeItem> timeItems) {
        this.items = timeItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns null for every position, so items are read from the activity's timeItems list, as
     * CopyItemClickListener does.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        TimeItemViewHolder holder;
        // A new row is inflated with the application context and its two TextViews are cached in a
        // TimeItemViewHolder tag; recycled rows reuse that holder.
        if (convertView == null) {
            itemView = View.inflate(this.activity.getApplicationContext(), R.layout.item_time, null);
            holder = new TimeItemViewHolder();
            int titleId = R.id.time_item_title;
            holder.titleView = (TextView) itemView.findViewById(titleId);
            int timeId = R.id.time_item_time;
            holder.timeView = (TextView) itemView.findViewById(timeId);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            Object tag = convertView.getTag();
            holder = (TimeItemViewHolder) tag;
        }
        TextView titleView = holder.titleView;
        // position indexes items directly; for example the second row shows items.get(1).
        String title = this.items.get(position).getTitle();
        titleView.setText(title);
        TextView timeView = holder.timeView;
        String time = this.items.get(position).getTime();
        timeView.setText(time);
        return itemView;
    }
}

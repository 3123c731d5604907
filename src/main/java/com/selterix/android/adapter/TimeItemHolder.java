/*
 * Looks up the title, summary and on/off switch of one schedule row once, from the root view given
 * to the constructor, and keeps the root with them.
 */
package com.selterix.android.adapter;

import android.view.View;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.android.widget.SwitchButton;

/**
 * 定时界面的列表Item的Holder类
 */
public class TimeItemHolder {

    public final View rootView;
    public final TextView titleView;
    public final TextView summaryView;
    public final SwitchButton statusSwitch;
    final TimeListAdapter adapter;

    public TimeItemHolder(TimeListAdapter adapter, View root) {
        this.adapter = adapter;
        this.titleView = (TextView) root.findViewById(R.id.gtl_list_item_title);
        this.summaryView = (TextView) root.findViewById(R.id.gtl_list_item_summary);
        // The cast requires the layout to use the app's SwitchButton for gt_switch.
        this.statusSwitch = (SwitchButton) root.findViewById(R.id.gt_switch);
        this.rootView = root;
    }

}

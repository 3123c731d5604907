package com.selterix.android.adapter;

import com.selterix.android.bean.ViewItemInfo;
import com.selterix.android.widget.OnOptionSelectedListener;

/**
 * Interval unit tabs: the tab index is the TimeType of info.timeIntervalType.
 */
class IntervalTypeListener implements OnOptionSelectedListener {

    final FwViewPagerAdapter adapter;
    final ViewItemInfo info;

    IntervalTypeListener(FwViewPagerAdapter adapter, ViewItemInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onSelected(int index) {
        // Indexes 0, 1 and 2 map to millisecond, second and minutes. Any other index leaves the
        // type unchanged.
        switch (index) {
            case 0:
                info.timeIntervalType = ViewItemInfo.TimeType.millisecond;
                break;
            case 1:
                info.timeIntervalType = ViewItemInfo.TimeType.second;
                break;
            case 2:
                info.timeIntervalType = ViewItemInfo.TimeType.minutes;
                break;
            default:
                break;
        }
    }
}

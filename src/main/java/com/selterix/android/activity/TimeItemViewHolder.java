/*
 * Caches a time row's title and time views for TimeItemAdapter.
 */
package com.selterix.android.activity;

import android.widget.TextView;

class TimeItemViewHolder {
    TextView titleView;
    TextView timeView;
}

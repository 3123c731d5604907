package com.selterix.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterix.android.R;

/**
 * Keeps the three views of one app row so getView does not look them up again.
 */
class SelectAppViewHolder {
    ImageView iconView;
    TextView nameView;
    TextView packageView;
    final AppListAdapter adapter;

    public SelectAppViewHolder(AppListAdapter listAdapter, View view) {
        adapter = listAdapter;
        iconView = (ImageView) view.findViewById(R.id.iv_select_app_row_header_icon);
        nameView = (TextView) view.findViewById(R.id.tv_select_app_name);
        packageView = (TextView) view.findViewById(R.id.tv_select_app_package_name);
    }
}

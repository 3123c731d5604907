/*
 * Holds the label view of one small-window row, found in the constructor from the inflated row, so
 * ViewItemAdapter can set the item's name on it.
 */
package com.selterix.android.adapter;

import android.view.View;
import android.widget.TextView;

import com.selterix.android.R;

/**
 * 脚本编辑界面添加小窗口的列表Item的Holder
 */
class ViewItemHolder {


    TextView labelView;
    final ViewItemAdapter adapter;

    public ViewItemHolder(ViewItemAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.labelView = (TextView) itemView.findViewById(R.id.list_item_label);
    }
}

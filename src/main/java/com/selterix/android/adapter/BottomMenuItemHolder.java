/*
 * Caches the text and divider views of one bottom-menu row, so BottomMenuAdapter can rebind a
 * recycled row without lookups.
 */
package com.selterix.android.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * 底部菜单列表Item的Holder类
 */
public class BottomMenuItemHolder {

    TextView textView;
    View divider;
    final BottomMenuAdapter adapter;

    public BottomMenuItemHolder(BottomMenuAdapter adapter) {
        this.adapter = adapter;
    }
}

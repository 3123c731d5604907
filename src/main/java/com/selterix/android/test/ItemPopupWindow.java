/*
 * Abstract focusable popup that lists ViewItemInfo entries through ViewItemAdapter. On a tap,
 * PopupItemClickListener dismisses it and then calls onItemSelected, which subclasses implement.
 */
package com.selterix.android.test;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selterix.android.R;
import com.selterix.android.adapter.ViewItemAdapter;
import com.selterix.android.bean.ViewItemInfo;

import java.util.List;

/**
 * 项目弹窗 PopupWindow
 * 展示可操作的项目列表，用户选择后触发回调
 */
public abstract class ItemPopupWindow extends PopupWindow {
    /**
     * Package-visible so PopupItemClickListener can look up the tapped entry by index.
     */
    List<ViewItemInfo> items;
    private Context context;
    private int width;

    public ItemPopupWindow(Context context, List<ViewItemInfo> items, int width) {
        this.context = context;
        this.items = items;
        this.width = width;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_pop_fw_item_select, null);
        setWidth(width);
        // The height is half the width by integer division, so a width of 601 gives 300.
        setHeight(width / 2);
        setFocusable(true);
        // Focusable and outside-touchable, so taps outside the popup dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.white));
        ListView listView = (ListView) rootView.findViewById(R.id.lvView);
        listView.setAdapter(new ViewItemAdapter(context, items));
        listView.setOnItemClickListener(new PopupItemClickListener(this));
        setContentView(rootView);
    }

    final void dismissIfShowing() {
        // Dismissing only when showing makes this a no-op for a popup that is already closed.
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * 项目被选择时回调
     * @param index 被选择项的索引
     * @param item 被选择的项目信息
     */
    public abstract void onItemSelected(int index, ViewItemInfo item);
}

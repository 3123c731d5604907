/*
 * Popup subclass that, on selection, shows the chosen item's name in the holder's label. It also
 * moves the holder's pager to the same position without smooth scrolling.
 */
package com.selterix.android.test;

import android.content.Context;

import com.selterix.android.bean.ViewItemInfo;

import java.util.List;

/**
 * 项目选择弹窗适配器
 * 处理选择项目
 */
class ItemSelectPopupAdapter extends ItemPopupWindow {
    final PopupClickListener holder;

    ItemSelectPopupAdapter(PopupClickListener popupClickListener, Context context, List list, int width) {
        super(context, list, width);
        this.holder = popupClickListener;
    }

    @Override
    public void onItemSelected(int position, ViewItemInfo item) {
        holder.label.setText(item.name);
        holder.pager.setCurrentItem(position, false);
    }
}

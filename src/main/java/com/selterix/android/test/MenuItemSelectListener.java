/*
 * List click handler whose meaning of position depends on the item's menu layout. While that
 * layout is visible, position indexes the app list; otherwise it indexes service.bottomMenuItems.
 * Either way, the editor at index is closed with an Action built from that choice.
 */
package com.selterix.android.test;

import android.view.View;
import android.widget.AdapterView;

import com.selterix.android.bean.FwBottomMenuItem;

/**
 * 菜单项选择监听器
 * 处理点击菜单项后选择应用或选择功能项
 */
class MenuItemSelectListener implements AdapterView.OnItemClickListener {
    final FloatingWindowService service;
    final FloatingItemState item;
    final int index;
    final FwBottomMenuItem menuItem;
    final AppSelectCallback callback;

    MenuItemSelectListener(FloatingWindowService service, FloatingItemState item, int index, FwBottomMenuItem menuItem, AppSelectCallback callback) {
        this.service = service;
        this.item = item;
        this.index = index;
        this.menuItem = menuItem;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.item.menuLayout.getVisibility() == View.VISIBLE) {
            // 应用选择模式：关闭编辑器并执行应用选择动作
            this.service.closeEditor(this.index, new AppSelectAction(this, position));
        } else {
            // 普通菜单项选择：关闭编辑器并执行菜单项动作
            FwBottomMenuItem selectedItem = this.service.bottomMenuItems.get(position);
            // The menu item is looked up now, at click time, and captured in the action; the app
            // is looked up only when AppSelectAction runs.
            this.service.closeEditor(this.index, new MenuItemAction(this, selectedItem));
        }
    }
}

package com.selterix.android.test;

import com.selterix.android.bean.FwBottomMenuItem;

/**
 * 菜单项动作
 * 当用户选择功能菜单项后执行
 */
class MenuItemAction implements Action {
    final MenuItemSelectListener outer;
    final FwBottomMenuItem menuItem;

    MenuItemAction(MenuItemSelectListener menuItemSelectListener, FwBottomMenuItem menuItem) {
        this.outer = menuItemSelectListener;
        this.menuItem = menuItem;
    }

    @Override
    public void run() {
        // The selected menu item is handed to the service through applyMenuItem.
        FloatingWindowService.applyMenuItem(this.outer.service, this.menuItem);
    }
}

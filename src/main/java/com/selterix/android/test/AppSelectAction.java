/*
 * Resolves the clicked app from service.allApps by position. When a menu item is set, it records a
 * START_APP entry for that app in service.items. It then reports the app name and package to the
 * callback.
 */
package com.selterix.android.test;

import com.selterix.android.bean.SelectAppBean;
import com.selterix.android.bean.ViewItemInfo;
import com.selterix.android.bean.ViewItemInfo.ViewType;

/**
 * 应用选择动作
 * 当用户点击应用选择列表项后执行
 */
class AppSelectAction implements Action {
    final MenuItemSelectListener outer;
    final int index;

    AppSelectAction(MenuItemSelectListener menuItemSelectListener, int i) {
        this.outer = menuItemSelectListener;
        this.index = i;
    }

    @Override
    public void run() {
        SelectAppBean app = this.outer.service.allApps.get(this.index);
        if (this.outer.menuItem != null) {
            // 保存选中应用的功能项到悬浮窗列表
            int counter = this.outer.service.itemCounter++;
            ViewItemInfo item = new ViewItemInfo();
            item.type = ViewType.START_APP;
            item.name = this.outer.menuItem.getName() + counter;
            item.appName = app.getName();
            item.packageName = app.getPackageName();
            this.outer.service.items.add(item);
        }
        if (this.outer.callback != null) {
            this.outer.callback.onAppSelected(app.getName(), app.getPackageName());
        }
    }
}

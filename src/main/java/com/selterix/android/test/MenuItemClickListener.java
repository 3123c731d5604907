/*
 * Click handler that closes the service's editor at a fixed index and passes null as the follow-up
 * action.
 */
package com.selterix.android.test;

import android.view.View;

/**
 * 菜单项点击监听器（不带动作版本）
 * 点击后关闭对应编辑器
 */
class MenuItemClickListener implements View.OnClickListener {
    final FloatingWindowService service;
    final int index;

    MenuItemClickListener(FloatingWindowService serviceVar, int indexVar) {
        this.service = serviceVar;
        this.index = indexVar;
    }

    @Override
    public void onClick(View view) {
        service.closeEditor(this.index, null);
    }
}

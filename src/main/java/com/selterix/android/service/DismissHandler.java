/*
 * Restarts the window's hide timer whenever the floating menu dialog is dismissed, reaching the
 * window through the outer menu listener.
 */
package com.selterix.android.service;

import android.content.DialogInterface;

/**
 * 菜单关闭处理器
 * 处理悬浮窗菜单关闭事件
 */
class DismissHandler implements DialogInterface.OnDismissListener {
    final MenuClickListener outer;

    DismissHandler(MenuClickListener menuClickListener) {
        this.outer = menuClickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        outer.window.hideTimer.start();
    }
}

/*
 * FloatWindowManager creates this callback for the background-popup branch below M, and
 * notifyPermissionResult invokes it with true. The manager reference is stored alongside the
 * context.
 */
package com.selterix.baselib.floatwindow;

import android.content.Context;

import com.selterix.baselib.floatwindow.compat.BackgroundPopupChecker;

/**
 * 确认后通过 BackgroundPopupChecker 申请悬浮窗权限
 */
class PermissionCallbackA implements PermissionCallback {
    final FloatWindowManager manager;
    final Context context;

    PermissionCallbackA(FloatWindowManager floatWindowManager, Context context) {
        this.manager = floatWindowManager;
        this.context = context;
    }

    @Override
    public void onResult(boolean confirmed) {
        // A false result does nothing, so no request is made.
        if (confirmed) {
            BackgroundPopupChecker.applyPermission(this.context);
        }
    }
}

/*
 * This callback is created for float-permission ROMs, both from the chain below M and from
 * requestByVersion, and notifyPermissionResult invokes it with true.
 */
package com.selterix.baselib.floatwindow;

import android.content.Context;

import com.selterix.baselib.floatwindow.compat.FloatPermissionChecker;

/**
 * 确认后通过 FloatPermissionChecker 申请悬浮窗权限
 */
class PermissionCallbackC implements PermissionCallback {
    final FloatWindowManager manager;
    final Context context;

    PermissionCallbackC(FloatWindowManager floatWindowManager, Context context) {
        this.manager = floatWindowManager;
        this.context = context;
    }

    @Override
    public void onResult(boolean confirmed) {
        // A false result does nothing, so no request is made.
        if (confirmed) {
            FloatPermissionChecker.applyPermission(this.context);
        }
    }
}

/*
 * This callback is created for AppOps ROMs, both below M and from P upward, and
 * notifyPermissionResult invokes it with true.
 */
package com.selterix.baselib.floatwindow;

import android.content.Context;

import com.selterix.baselib.floatwindow.compat.AppOpsChecker;

/**
 * 确认后通过 AppOpsChecker 申请悬浮窗权限
 */
class PermissionCallbackD implements PermissionCallback {
    final FloatWindowManager manager;
    final Context context;

    PermissionCallbackD(FloatWindowManager floatWindowManager, Context context) {
        this.manager = floatWindowManager;
        this.context = context;
    }

    @Override
    public void onResult(boolean confirmed) {
        // A false result does nothing, so no request is made.
        if (confirmed) {
            AppOpsChecker.applyPermission(this.context);
        }
    }
}

/*
 * FloatWindowManager creates this callback when a device below M matches the settings-overlay ROM
 * predicate, and notifyPermissionResult invokes it with true.
 */
package com.selterix.baselib.floatwindow;

import android.content.Context;

import com.selterix.baselib.floatwindow.compat.SettingsOverlayChecker;

/**
 * 确认后通过 SettingsOverlayChecker 申请悬浮窗权限
 */
class PermissionCallbackB implements PermissionCallback {
    final FloatWindowManager manager;
    final Context context;

    PermissionCallbackB(FloatWindowManager floatWindowManager, Context context) {
        this.manager = floatWindowManager;
        this.context = context;
    }

    @Override
    public void onResult(boolean confirmed) {
        // A false result does nothing, so no request is made.
        if (confirmed) {
            SettingsOverlayChecker.applyPermission(this.context);
        }
    }
}

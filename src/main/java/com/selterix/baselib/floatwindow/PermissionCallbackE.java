package com.selterix.baselib.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 确认后打开系统的悬浮窗权限设置（Android 6.0 以上）
 */
class PermissionCallbackE implements PermissionCallback {
    final FloatWindowManager manager;
    final Context context;

    PermissionCallbackE(FloatWindowManager floatWindowManager, Context context) {
        this.manager = floatWindowManager;
        this.context = context;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

package com.selterix.baselib.floatwindow.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * EMUI: the permission is granted in the system manager's floating-window screen.
 */
public class SettingsOverlayChecker {

    public static boolean hasPermission(Context context) {
        return AppOpsChecker.hasPermission(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        AppOpsChecker.start(context, intent);
    }
}

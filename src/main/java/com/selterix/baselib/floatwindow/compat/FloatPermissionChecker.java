package com.selterix.baselib.floatwindow.compat;

import android.content.Context;
import android.content.Intent;

/**
 * Flyme: the permission is granted in the ROM's app security screen.
 */
public class FloatPermissionChecker {

    public static boolean hasPermission(Context context) {
        return AppOpsChecker.hasPermission(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        AppOpsChecker.start(context, intent);
    }
}

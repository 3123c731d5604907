package com.selterix.baselib.floatwindow.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 360 OS: the permission is granted in the settings' overlay screen.
 */
public class BackgroundPopupChecker {

    public static boolean hasPermission(Context context) {
        return AppOpsChecker.hasPermission(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings",
                "com.android.settings.Settings$OverlaySettingsActivity"));
        AppOpsChecker.start(context, intent);
    }
}

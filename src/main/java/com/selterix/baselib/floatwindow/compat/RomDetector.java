package com.selterix.baselib.floatwindow.compat;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which vendor ROM the device runs, for the ROMs that keep the floating-window permission in their
 * own settings before Android 6.0: MIUI (AppOps), Flyme, EMUI and 360 OS.
 */
public class RomDetector {

    public static boolean isAppOpsRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFloatPermissionRom() {
        return Build.DISPLAY.toLowerCase().contains("flyme") || Build.MANUFACTURER.toLowerCase().contains("meizu");
    }

    public static boolean isSettingsOverlayRom() {
        return Build.MANUFACTURER.toLowerCase().contains("huawei")
                || !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    public static boolean isBackgroundPopupRom() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("qiku") || manufacturer.contains("360");
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}

package com.selterix.android.util;

import android.os.Build;

import com.selterix.android.AppConfig;

/**
 * Writes a start-up line about the app and the device into the app's log (ts.log, shown on the
 * log screen).
 */
public final class DeviceLogReporter {

    private DeviceLogReporter() {
    }

    public static void reportDeviceLog() {
        MyUtils.writeLog(" start " + AppConfig.VERSION_NAME + " " + Build.BRAND + " " + Build.MODEL
                + " Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
    }
}

package com.selterix.android.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.selterix.android.AppApplication;
import com.selterix.android.activity.Activity_UnlockScreen;
import com.selterix.baselib.root.RootShell;
import com.selterix.baselib.utils.LogUtils;

import java.lang.reflect.Method;

/**
 * Device and screen facts that the app and the engine share: the screen size the engine works
 * with, the ROM version, a device id, the screen state, and killing the engine's processes.
 */
public class CoreInterface {
    private static final String TAG = "CoreInterface";

    private static int screenWidth;
    private static int screenHeight;

    /**
     * Takes the real size of the default display until the engine reports its own.
     */
    @SuppressWarnings("deprecation")
    public static void initScreenSize() {
        Context context = AppApplication.getInstance();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        setScreenSize(metrics.widthPixels, metrics.heightPixels);
    }

    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * The MIUI version name such as "V12", or an empty string on other ROMs.
     */
    public static String getMiuiVersion() {
        return getSystemProperty("ro.miui.ui.version.name");
    }

    /**
     * The Android id of this device, which the app stores for the engine as .VmDeviceId.
     */
    public static String getDeviceId2() {
        String id = Settings.Secure.getString(AppApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 1 when the screen is off, else 0.
     */
    @SuppressWarnings("deprecation")
    public static int isScreenOff() {
        PowerManager powerManager = (PowerManager) AppApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return 0;
        }
        boolean on = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH
                ? powerManager.isInteractive() : powerManager.isScreenOn();
        return on ? 0 : 1;
    }

    /**
     * A run started while the screen was off first wakes the screen and dismisses the keyguard
     * through Activity_UnlockScreen.
     */
    public static void setScreenLocked(boolean locked) {
        if (locked) {
            Intent intent = new Intent(AppApplication.getInstance(), Activity_UnlockScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppApplication.getInstance().startActivity(intent);
        }
    }

    /**
     * Kills one of the engine's root processes; an empty pid does nothing.
     */
    public static void killProcess(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        RootShell.CommandResult result = RootShell.execute(new String[]{"kill -9 " + pid.trim()});
        if (result == null || !result.isSuccess()) {
            LogUtils.e(TAG, "kill " + pid + " failed");
        }
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}

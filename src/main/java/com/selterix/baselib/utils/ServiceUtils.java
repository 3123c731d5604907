package com.selterix.baselib.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

/**
 * State of the app's own services, the accessibility service above all.
 */
public class ServiceUtils {

    /**
     * Whether the app's accessibility service of that simple class name is switched on.
     */
    public static boolean isAccessibilityEnabled(Context context, String simpleName) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        for (String flattened : enabled.split(":")) {
            ComponentName component = ComponentName.unflattenFromString(flattened);
            if (component != null && context.getPackageName().equals(component.getPackageName())
                    && component.getClassName().endsWith("." + simpleName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the app's service of that simple class name runs.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String simpleName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (context.getPackageName().equals(info.service.getPackageName())
                    && info.service.getClassName().endsWith("." + simpleName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system's accessibility settings, where the user switches the service on.
     */
    public static void openAccessibilitySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openServiceSettings(Context context) {
        openAccessibilitySettings(context);
    }
}

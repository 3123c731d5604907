package com.selterix.baselib.utils;

/**
 * The floating-window and keep-alive switches, kept in {@link ConfigStore}; the trailing flags
 * pick the store as there.
 */
public class PermissionChecker2 {
    private static final String SUSPENSION_WINDOW = "PREFERENCES_SUSPENSION_WINDOW";
    private static final String PREVENT_SLEEP = "PREFERENCES_PREVENT_SLEEP";

    private static PermissionChecker2 instance;

    public static synchronized PermissionChecker2 getInstance() {
        if (instance == null) {
            instance = new PermissionChecker2();
        }
        return instance;
    }

    private PermissionChecker2() {
    }

    /**
     * Whether the floating window is switched on.
     */
    public boolean isSuspensionWindowOn(boolean defValue, boolean... flags) {
        return ConfigStore.getInstance().getBoolean(SUSPENSION_WINDOW, defValue, flags);
    }

    public boolean check(boolean defValue, boolean... flags) {
        return isSuspensionWindowOn(defValue, flags);
    }

    public void setSuspensionWindowOn(boolean on, boolean... flags) {
        ConfigStore.getInstance().putBoolean(SUSPENSION_WINDOW, on, flags);
    }

    public void setEnabled(boolean on, boolean... flags) {
        setSuspensionWindowOn(on, flags);
    }

    public void setNotificationEnabled(boolean on, boolean... flags) {
        setSuspensionWindowOn(on, flags);
    }

    /**
     * Whether the app keeps itself awake (background playback) so the system does not kill it.
     */
    public boolean isPreventSleep(boolean defValue) {
        return ConfigStore.getInstance().getBoolean(PREVENT_SLEEP, defValue);
    }

    public boolean isGranted(boolean defValue) {
        return isPreventSleep(defValue);
    }

    public void setKeepAlive(boolean on) {
        ConfigStore.getInstance().putBoolean(PREVENT_SLEEP, on);
    }
}

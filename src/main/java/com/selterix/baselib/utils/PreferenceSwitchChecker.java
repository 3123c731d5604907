package com.selterix.baselib.utils;

/**
 * The floating-window and keep-alive switches, kept in {@link ConfigStore}; the trailing flags
 * pick the store as there.
 */
public class PreferenceSwitchChecker {
    private static final String SUSPENSION_WINDOW = "PREFERENCES_SUSPENSION_WINDOW";
    private static final String PREVENT_SLEEP = "PREFERENCES_PREVENT_SLEEP";

    private static PreferenceSwitchChecker instance;

    public static synchronized PreferenceSwitchChecker getInstance() {
        if (instance == null) {
            instance = new PreferenceSwitchChecker();
        }
        return instance;
    }

    private PreferenceSwitchChecker() {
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

package com.selterix.baselib.system.device;

import android.os.Build;

/**
 * Device capabilities.
 */
public class DeviceUtils {

    /**
     * Whether an app may add a toast-type window without a token of the system (before 7.1.1).
     */
    public static boolean supportsWindowToast() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1;
    }
}

package com.selterix.android.util;

/**
 * Whether the engine is up to run scripts: its core answers on 127.0.0.1:50005.
 */
public class SystemStateUtil {

    public static boolean isReady() {
        return CoreServiceUtil.isCoreServiceConnected();
    }
}

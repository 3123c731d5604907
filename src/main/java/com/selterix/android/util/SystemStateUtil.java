package com.selterix.android.util;

import com.selterix.android.AppApplication;

/**
 * Whether the engine reported itself ready to run scripts (MyUtils.setRunFlag).
 */
public class SystemStateUtil {

    public static boolean isReady() {
        return AppApplication.getInstance().ready;
    }
}

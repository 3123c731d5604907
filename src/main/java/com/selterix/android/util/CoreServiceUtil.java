/*
 * Checks whether the core service is reachable by running a LocalServerChecker on the shared
 * thread pool and waiting for its result.
 */
package com.selterix.android.util;

import com.selterix.baselib.utils.LogUtils;

import java.util.concurrent.ExecutionException;

public class CoreServiceUtil {
    private static final String LOG_TAG = "CoreUtils";

    /**
     * Blocks the calling thread until the check finishes, and any exception, including
     * interruption, counts as not connected.
     */
    public static boolean isCoreServiceConnected() {
        try {
            return checkCoreServiceConnect();
        } catch (Exception e) {
        }
        return false;
    }

    private static boolean checkCoreServiceConnect() throws InterruptedException, ExecutionException {
        LocalServerChecker localServerChecker = new LocalServerChecker();
        boolean isConnect = ThreadPoolManager.getInstance().submit(localServerChecker).get();
        LogUtils.e(LOG_TAG, "isCoreServiceConnect: " + isConnect);
        return isConnect;
    }
}

/*
 * Single-method callback that receives a true or false result from ConfigUpdater.
 */
package com.selterix.android.util;

public interface BooleanCallback {
    void onResult(boolean result);
}

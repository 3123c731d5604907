package com.selterix.baselib.utils;

/**
 * Sink for log text forwarded to the script engine.
 */
public interface LogCallback {
    void onLog(String content);
}

package com.selterix.baselib.utils;

/**
 * Sink for toast text forwarded to the script engine.
 */
public interface ToastCallback {
    void onToast(String content);
}

package com.selterix.android.util;

/**
 * An installed input method: its package and service class.
 */
public class InputMethodItem {
    private final String packageName;
    private final String serviceName;

    public InputMethodItem(String packageName, String serviceName) {
        this.packageName = packageName;
        this.serviceName = serviceName;
    }
}

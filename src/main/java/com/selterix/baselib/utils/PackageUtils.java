package com.selterix.baselib.utils;

/**
 * The app's package name, registered once by the main screen.
 */
public class PackageUtils {
    private static String packageName;

    public static void init(String name) {
        packageName = name;
    }
}

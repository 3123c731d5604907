package com.selterix.android;

/**
 * Compile-time constants are inlined into the classes that use them, so after changing one, every
 * class that uses it must be rebuilt.
 */
public final class AppConfig {

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.selterix.android";

    public static final String BUILD_TYPE = "release";

    public static final String CHANNEL = "vendor";

    public static final int VERSION_CODE = 3030100;

    public static final String VERSION_NAME = "3.3.1";

    public static final boolean TEST_MODE = false;

    public static final boolean RELEASE_BUILD = true;

    public static final int MAX_ATTEMPTS = 10;
}

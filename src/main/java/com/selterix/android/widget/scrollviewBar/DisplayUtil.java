/*
 * Caches display metrics once and converts between dp, sp and pixels. init must run before any
 * getter or conversion, which otherwise throw IllegalStateException. Values are read on the first
 * init only, so later changes such as rotation do not update the stored screen size.
 */
package com.selterix.android.widget.scrollviewBar;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * Set by init and never updated afterwards.
     */
    private static float density;
    private static float scaledDensity;
    private static int screenWidth;
    private static int screenHeight;

    private static boolean initialized = false;

    public static float getDensity() {
        checkInitialized();
        return density;
    }

    public static int dpToPx(float dpValue) {
        checkInitialized();
        // Adding 0.5 before the int cast rounds positive results to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5, so 28 px.
        return (int) (dpValue * getDensity() + 0.5f);
    }

    /**
     * 初始化视图工具类，设置参数
     * 这个必须在application启动后初始化
     * 注意多次调用将不生效
     */
    public static void init(Context context) {
        // Later calls do nothing, so the first context's metrics stay for the life of the process.
        if (!initialized) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
            scaledDensity = dm.scaledDensity;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;

            initialized = true;
        }
    }

    public static float getScaledDensity() {
        checkInitialized();
        return scaledDensity;
    }

    public static int pxToDp(float pxValue) {
        checkInitialized();
        // With density 2.75, 100 px gives 36.36 + 0.5, cast to 36 dp.
        return (int) (pxValue / getDensity() + 0.5f);
    }

    public static int getScreenWidth() {
        checkInitialized();
        return screenWidth;
    }

    public static int pxToSp(float pxValue) {
        checkInitialized();
        return (int) (pxValue / getScaledDensity() + 0.5f);
    }

    public static int getScreenHeight() {
        checkInitialized();
        return screenHeight;
    }

    public static int spToPx(float spValue) {
        checkInitialized();
        return (int) (spValue * getScaledDensity() + 0.5f);
    }

    /**
     * Guards every accessor so a missing init fails loudly instead of returning zero.
     */
    private static void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("ViewUtil还未初始化");
        }
    }

}

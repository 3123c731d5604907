package com.selterix.android.bean;

import android.view.View;
import android.view.WindowManager;

/**
 * One step of the floating-window macro editor: what it does (type), the overlay views and window
 * parameters that mark it on screen (view1/view2 and layoutParams1/layoutParams2 are the two ends
 * of a SLIDE), its position as a fraction of the screen, how it repeats and waits, the app a
 * START_APP step opens, and name, the string resource shown for it in menus.
 */
public class ViewItemInfo {
    public ViewType type;
    public int name;
    public View view;
    public View view1;
    public View view2;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager.LayoutParams layoutParams1;
    public WindowManager.LayoutParams layoutParams2;
    public int width;
    public int height;
    public float xRatio;
    public float yRatio;
    public float xRatio2;
    public float yRatio2;
    /**
     * The tab of each chooser starts on its first choice.
     */
    public PerformType performType = PerformType.perform_once;
    public Integer count;
    public String performTime;
    public TimeType timeIntervalType = TimeType.millisecond;
    public String timeInterval;
    public TimeType finishTimeType = TimeType.millisecond;
    public String finishSleepTime;
    public String appName;
    public String packageName;

    /**
     * Switch-map order; nothing else depends on it.
     */
    public enum ViewType {
        START_APP, SLIDE, CLICK, LONG_PRESS
    }

    /**
     * The ordinal is the tab index of the time-unit chooser, so the order is fixed.
     */
    public enum TimeType {
        millisecond, second, minutes
    }

    /**
     * The ordinal is the tab index of tc_perform_method, so the order is fixed.
     */
    public enum PerformType {
        perform_once, perform_time, perform_count
    }
}

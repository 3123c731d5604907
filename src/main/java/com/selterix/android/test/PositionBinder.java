/*
 * Binder that reports the floating root view's screen position as a side letter plus a Y ratio
 * string. It returns null when no root view exists.
 */
package com.selterix.android.test;

import android.os.Binder;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Binder 实现
 * 提供对外的位置查询接口
 */
public class PositionBinder extends Binder {

    final FloatingWindowService service;

    public PositionBinder(FloatingWindowService floatingWindowService) {
        this.service = floatingWindowService;
    }

    /**
     * 获取悬浮窗当前位置（格式：l/0.55 或 r/0.55）
     * 边表示 l(left) 或 r(right)
     */
    public String getPosition() {
        String result = null;
        if (service.rootView != null) {
            int[] loc = new int[2];
            service.rootView.getLocationOnScreen(loc);
            // Y is the view's top on screen minus its measured height, which is one view-height
            // above it.
            loc[1] -= service.rootView.getMeasuredHeight();
            String side = "unknown";
            double ratio = -1D;
            // Both sides compute the same ratio plus 0.01 and differ only in the letter. For
            // example, with the right side and calculateRatio returning 0.54, the result is
            // "r/0.55".
            switch (service.dockSide) {
                case right:
                    side = "r";
                    double invertRatio = service.calculateRatio(loc[1], service.screenHeight) + 0.01D;
                    ratio = invertRatio;
                    break;
                case left:
                    side = "l";
                    double normalRatio = service.calculateRatio(loc[1], service.screenHeight) + 0.01D;
                    ratio = normalRatio;
                    break;
            }
            // A fixed locale keeps the decimal point whatever the phone's language, for example
            // l/0.55.
            result = side + "/" + NumberFormat.getInstance(Locale.US).format(ratio);
        }
        return result;
    }
}

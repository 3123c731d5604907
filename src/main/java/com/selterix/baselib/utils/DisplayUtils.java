package com.selterix.baselib.utils;

import android.content.Context;

/**
 * Display sizes.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

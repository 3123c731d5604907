package com.selterix.baselib.utils.toast;

import android.content.Context;

/**
 * Entry to {@link ToastBuilder}.
 */
public class ToastHelper {

    public static ToastBuilder makeText(Context context, CharSequence text, int duration) {
        return ToastBuilder.make(context, text, duration);
    }
}

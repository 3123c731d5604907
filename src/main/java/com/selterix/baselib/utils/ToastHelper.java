package com.selterix.baselib.utils;

import android.content.Context;

/**
 * Entry to {@link com.selterix.baselib.utils.toast.ToastBuilder}, as ToastHelper.ToastBuilder and
 * through the {@link #builder} instance.
 */
public class ToastHelper {
    public static final ToastBuilder builder = new ToastBuilder();

    public static class ToastBuilder {

        public static com.selterix.baselib.utils.toast.ToastBuilder makeText(Context context, CharSequence text, int duration) {
            return com.selterix.baselib.utils.toast.ToastBuilder.make(context, text, duration);
        }
    }
}

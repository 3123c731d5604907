package com.selterix.baselib.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A toast that can be shown from any thread and from services: show() posts it to the main
 * thread with the application context.
 */
public class ToastBuilder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final CharSequence text;
    private final int duration;

    private ToastBuilder(Context context, CharSequence text, int duration) {
        this.context = context.getApplicationContext();
        this.text = text;
        this.duration = duration;
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG.
     */
    public static ToastBuilder make(Context context, CharSequence text, int duration) {
        return new ToastBuilder(context, text, duration);
    }

    public static ToastBuilder makeText(Context context, CharSequence text, int duration) {
        return make(context, text, duration);
    }

    public void show() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        });
    }
}

package com.selterix.android.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * @param color the bar's colour
     * @param alpha 0 keeps the colour as it is; up to 255 darkens it towards black
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
    }

    private static int darken(int color, int alpha) {
        float keep = 1 - alpha / 255F;
        return Color.argb(255, (int) (Color.red(color) * keep + 0.5F), (int) (Color.green(color) * keep + 0.5F),
                (int) (Color.blue(color) * keep + 0.5F));
    }
}

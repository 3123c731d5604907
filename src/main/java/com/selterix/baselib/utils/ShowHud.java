package com.selterix.baselib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The HUD: one small overlay panel over other apps with an icon and a message, which scripts show
 * and update (and the app uses for its start-up notice). create, with and getInstance all return
 * the one HUD with the given icon (0: no icon). It is only added when the app may draw overlays;
 * all window work runs on the main thread.
 */
public class ShowHud {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ShowHud instance;

    private final Context context;
    private int iconRes;
    private CharSequence text;
    private int textColor = Color.WHITE;
    private boolean loading;
    private LinearLayout panel;

    private ShowHud(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ShowHud create(Context context, int iconRes) {
        if (instance == null) {
            instance = new ShowHud(context);
        }
        instance.iconRes = iconRes;
        return instance;
    }

    public static ShowHud with(Context context, int iconRes) {
        return create(context, iconRes);
    }

    public static ShowHud getInstance(Context context, int iconRes) {
        return create(context, iconRes);
    }

    /**
     * Shows the HUD with its current message.
     */
    public void show() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                attach();
            }
        });
    }

    /**
     * Shows the app's version and the folder its logs go to.
     */
    public void show(String logPath, String versionName) {
        showMessage(versionName + "\n" + logPath, Color.WHITE, false);
    }

    public void showText(String content) {
        showMessage(content, Color.WHITE, false);
    }

    public void showInfo(String content) {
        showMessage(content, Color.rgb(0x90, 0xCA, 0xF9), false);
    }

    public void showSuccess(String content) {
        showMessage(content, Color.rgb(0xA5, 0xD6, 0xA7), false);
    }

    public void showError(String content) {
        showMessage(content, Color.rgb(0xEF, 0x9A, 0x9A), false);
    }

    public void showWarning(String content) {
        showMessage(content, Color.rgb(0xFF, 0xCC, 0x80), false);
    }

    public void showLoading(String content) {
        showMessage(content, Color.WHITE, true);
    }

    /**
     * Removes the HUD.
     */
    public void dismiss() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                detach();
            }
        });
    }

    private void showMessage(CharSequence content, int color, boolean withProgress) {
        synchronized (this) {
            text = content;
            textColor = color;
            loading = withProgress;
        }
        show();
    }

    private void attach() {
        detach();
        CharSequence text;
        int textColor;
        boolean loading;
        synchronized (this) {
            text = this.text;
            textColor = this.textColor;
            loading = this.loading;
        }
        if (TextUtils.isEmpty(text) || !canDrawOverlays()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xCC, 0, 0, 0));
        background.setCornerRadius(6 * density);
        panel.setBackgroundDrawable(background);
        int iconSize = (int) (24 * density);
        if (loading) {
            panel.addView(new ProgressBar(context), new LinearLayout.LayoutParams(iconSize, iconSize));
        } else if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            panel.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        }
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(textColor);
        message.setPadding(padding, 0, 0, 0);
        panel.addView(message);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = overlayType();
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.y = (int) (48 * density);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        try {
            windowManager().addView(panel, params);
        } catch (RuntimeException e) {
            LogUtils.e("ShowHud", "cannot show the HUD: " + e);
            panel = null;
        }
    }

    private void detach() {
        if (panel != null) {
            View old = panel;
            panel = null;
            try {
                windowManager().removeView(old);
            } catch (RuntimeException e) {
                LogUtils.e("ShowHud", "cannot remove the HUD: " + e);
            }
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * The window type for a panel over other apps.
     */
    @SuppressWarnings("deprecation")
    public static int overlayType() {
        return overlayType(WindowManager.LayoutParams.TYPE_PHONE);
    }

    /**
     * The window type for a panel over other apps: the given legacy type before Android 8, which
     * refuses those types for an app that targets it.
     */
    public static int overlayType(int legacyType) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : legacyType;
    }
}

package com.selterix.baselib.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Web views that scripts open over other apps for their own UI, each under the script's id. They
 * are only added when the app may draw overlays; all window work runs on the main thread.
 */
public class ScriptWebView {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ScriptWebView instance;

    private final Context context;
    private final Map<String, WebView> views = new HashMap<String, WebView>();

    private ScriptWebView(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ScriptWebView getInstance(Context context) {
        if (instance == null) {
            instance = new ScriptWebView(context);
        }
        return instance;
    }

    /**
     * Opens (or replaces) the view with that id at x/y with width/height in pixels; content is a
     * URL, or else HTML text. The two last numbers are passed by the engine and not used here.
     */
    public void open(final String id, final int x, final int y, final int width, final int height,
                     final String content, int extra1, int extra2) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                remove(id);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                    LogUtils.e("ScriptWebView", "no overlay permission for " + id);
                    return;
                }
                WebView webView = new WebView(context);
                webView.getSettings().setJavaScriptEnabled(true);
                if (content != null && content.matches("(?i)^(https?|file)://.*")) {
                    webView.loadUrl(content);
                } else {
                    webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                }
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.type = ShowHud.overlayType();
                params.format = PixelFormat.TRANSLUCENT;
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.gravity = Gravity.LEFT | Gravity.TOP;
                params.x = x;
                params.y = y;
                params.width = width;
                params.height = height;
                try {
                    windowManager().addView(webView, params);
                    views.put(id, webView);
                } catch (RuntimeException e) {
                    LogUtils.e("ScriptWebView", "cannot open " + id + ": " + e);
                }
            }
        });
    }

    /**
     * Runs JavaScript in the view with that id.
     */
    public void runJs(final String id, final String js) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                WebView webView = views.get(id);
                if (webView != null) {
                    webView.evaluateJavascript(js, null);
                }
            }
        });
    }

    public void close(final String id) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                remove(id);
            }
        });
    }

    /**
     * Closes every view the scripts opened.
     */
    public void closeAll() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (String id : views.keySet().toArray(new String[0])) {
                    remove(id);
                }
            }
        });
    }

    private void remove(String id) {
        WebView webView = views.remove(id);
        if (webView != null) {
            try {
                windowManager().removeView(webView);
            } catch (RuntimeException e) {
                LogUtils.e("ScriptWebView", "cannot close " + id + ": " + e);
            }
            webView.destroy();
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}

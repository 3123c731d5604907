/*
 * Shows toasts either as a standard Toast or, on API 19 to 22 when the device supports it and the
 * application's enabled flag is false, as a TextView added to the window manager as a toast-type
 * window. Queued toasts go into messageQueue and are delivered one at a time by a single
 * ToastDispatchThread, guarded by canDispatch, to EventBus subscribers. The window path reuses one
 * view across calls, and activeCount counts pending hide tasks so the view disappears only after
 * the last one.
 */
package com.selterix.android.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.baselib.system.device.DeviceUtils;
import com.selterix.baselib.utils.DensityUtils;
import com.selterix.baselib.utils.LogUtils;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class ToastUtil {

    public static final String LOG_TAG = "ToastUtil";

    static TextView toastView;
    static WindowManager windowManager;
    static WindowManager.LayoutParams windowParams;
    static Queue<ToastMessage> messageQueue = new LinkedBlockingQueue<ToastMessage>();
    /**
     * True when no dispatch thread is running; enqueueToast sets it false and the thread sets it
     * true again once the queue is empty.
     */
    static boolean canDispatch = true;
    static int pendingCount = 0;
    /**
     * Raised for each window toast shown and lowered by each ToastHideTask, and the view is hidden
     * when it reaches 0.
     */
    static AtomicInteger activeCount = new AtomicInteger(0);

    private static synchronized void showToastNow(Context context, String msg, int time) {
        // A time of 0 maps to LENGTH_SHORT, and any other value maps to LENGTH_LONG.
        Toast.makeText(context, msg, time == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    /**
     * 以默认的形式显示一般时长的提示框
     *
     * @param msg
     */
    public static void showShortToast(final String msg) {
        // Does not show anything directly; it queues the message for EventBus delivery with the
        // short duration code 0.
        enqueueToast(msg, 0);
    }

    public static void showToast(final String msg, final int time) {
        LogUtils.e(LOG_TAG, " msg = " + msg + " time =  " + time + " isFront = " + AppApplication.getInstance().enabled);
        Context context = AppApplication.getInstance();
        // The window toast is used only when all four conditions hold; every other case falls back
        // to the standard Toast.
        if (DeviceUtils.supportsWindowToast() && !AppApplication.getInstance().enabled && Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23) {
            showWindowToast(context, msg, time);
            LogUtils.e(LOG_TAG, "qqq1");
        } else {
            LogUtils.e(LOG_TAG, "qqq2");
            showToastNow(context, msg, time);
        }
    }

    private static void showWindowToast(Context context, String msg, int time) {
        if (windowParams == null) {
            windowParams = new WindowManager.LayoutParams();
        }
        // The window manager and params are created once and reused, and type, format and flags
        // are set only on that first call.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            windowParams.format = PixelFormat.RGBA_8888;
            windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        outMetrics = context.getResources().getDisplayMetrics();
        windowParams.x = 0;
        // Places the view at 40% of the screen height, e.g. a 1920 px tall display gives y = 768.
        windowParams.y = (int) (outMetrics.heightPixels * 0.4);

        if (toastView == null) {
            toastView = (TextView) View.inflate(context, R.layout.toast_back, null);
            windowManager.addView(toastView, windowParams);
        }
        // Adds the view again if it has been detached from the window since it was created.
        if (toastView != null && toastView.getParent() == null) {
            windowManager.addView(toastView, windowParams);
        }

        toastView.setVisibility(View.VISIBLE);
        toastView.setText(msg);
        activeCount.getAndIncrement();
        Rect bounds = new Rect();
        toastView.getPaint().getTextBounds(toastView.getText().toString(), 0, toastView.getText().length(), bounds);
        // Sizes the window to the measured text plus 10 dp in each dimension, so each new message
        // resizes it.
        windowParams.width = bounds.width() + DensityUtils.dp2px(context, 10.0F);
        windowParams.height = bounds.height() + DensityUtils.dp2px(context, 10.0F);
        windowManager.updateViewLayout(toastView, windowParams);
        ToastHideTask hideTask = new ToastHideTask();
        // The view is hidden after 1 s for time 0 or 3 s otherwise, and an earlier hide task
        // leaves it visible while a later toast is still counted.
        toastView.postDelayed(hideTask, (time == 0) ? 1 * 1000 : 3 * 1000);
    }

    public static void showQueuedToast(String msg, int time) {
        enqueueToast(msg, time);
    }

    /**
     * Only a caller that finds canDispatch true starts a thread; other callers just add to the
     * queue the running thread drains.
     */
    private static void enqueueToast(String msg, int time) {
        messageQueue.add(new ToastMessage(msg, time));
        if (canDispatch) {
            canDispatch = false;
            ToastDispatchThread dispatchThread = new ToastDispatchThread();
            dispatchThread.start();
        }
    }
}

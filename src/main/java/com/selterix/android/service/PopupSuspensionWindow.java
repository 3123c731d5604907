/*
 * Service that shows a floating dialog over other apps, described either by a JSON string or by
 * the special value "activate". createIntent stores the JSON in static fields and in the mbJson
 * extra, and onStartCommand reads that extra back into currentJson and calls setupWindow.
 * setupWindow parses the JSON into a JsonNewSuspensionWindow, replaces any earlier window, fills
 * the title and message, sets the first three buttons, and may schedule a timed close. A receiver
 * registered in onCreate closes the window when the broadcast reports a run end or a service
 * error, and onDestroy removes the window, the receiver and the timer.
 */
package com.selterix.android.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.JsonNewSuspensionWindow;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.ToastUtil;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.CommandReceiver;
import com.selterix.baselib.utils.DensityUtils;
import com.selterix.baselib.utils.JsonUtils;
import com.selterix.baselib.utils.LogUtils;
import com.selterix.baselib.utils.ReceiverUtils;
import com.selterix.baselib.utils.ShowHud;

import java.util.Timer;

public class PopupSuspensionWindow extends Service implements CommandReceiver {

    private static final String LOG_TAG = "PopupSuspensionWindow";

    /**
     * 自定义悬浮窗口接口当 json 为 activate 时，显示注册激活的悬浮窗
     */
    static String lastJson = null;

    public final static String KEY_PREFIX = "mxp";

    private RelativeLayout rootLayout;

    private WindowManager windowManager = null;

    private WindowManager.LayoutParams layoutParams = null;

    private BroadcastReceiver stopReceiver = null;

    /**
     * Written by createIntent; setupWindow reads only currentJson, which onStartCommand also
     * overwrites from the intent extra.
     */
    private static Intent launchIntent;

    private static String currentJson;

    private TextView titleView;

    TextView messageView;

    private Button button1;

    private Button button2;

    private Button button3;

    private Button button4;

    private ScrollView scrollView;

    /**
     * Captured in setupWindow and reused by limitScrollHeight and onConfigurationChanged; it stays
     * null until setupWindow first gets past parsing.
     */
    private DisplayMetrics displayMetrics;

    private Timer dismissTimer;

    public static Intent createIntent(Context context, String json) {
        final Intent intent = new Intent(context, PopupSuspensionWindow.class);
        intent.putExtra("mbJson", json);
        // setPackage keeps the intent inside this app's own package.
        intent.setPackage(context.getPackageName());
        launchIntent = intent;
        currentJson = json;
        lastJson = currentJson;
        return launchIntent;
    }

    final void limitScrollHeight(int viewHeight) {
        // The cap is the screen height minus 240 dp (120 dp for each side). For example, on a 1920
        // px screen at 3x density the cap is 1920 - 720 = 1200 px, so a 1500 px view is clipped to
        // 1200 and a 900 px view is left alone.
        int heightLimit = this.displayMetrics.heightPixels - 2 * DensityUtils.dpToPx(this, 120.0f);
        if (viewHeight > heightLimit) {
            ViewGroup.LayoutParams layoutParams = this.scrollView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = heightLimit;
            this.scrollView.setLayoutParams(layoutParams);
        }
    }

    private void setupWindow() {
        JsonNewSuspensionWindow window = new JsonNewSuspensionWindow();
        // "activate" builds the dialog from string resources instead of parsing JSON.
        if ("activate".equals(currentJson)) {
            window.setTitle(getString(R.string.run_environment));
            window.setMessage(getString(R.string.auth_remaining_time));
            window.setButton1(getString(R.string.recharge));
            window.setButton2(getString(R.string.logout));
        } else {
            // A parse failure shows a toast, sets the running count to -1 and closes any open
            // window, so no dialog is shown.
            try {
                window = JsonUtils.fromJson(currentJson, JsonNewSuspensionWindow.class);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShortToast(getString(R.string.json_format_error));
                AppApplication.getInstance().getCore().setRunningCount(-1);
                this.dismissWindow();
                return;
            }
        }

        // A null parse result is handled the same way as a parse failure, with a different toast.
        if (window == null) {
            ToastUtil.showShortToast(getString(R.string.missing_param_run_env));
            AppApplication.getInstance().getCore().setRunningCount(-1);
            this.dismissWindow();
            return;
        }

        // Any earlier window and its timer are removed before the new window is added, so repeated
        // starts show only one dialog.
        this.dismissWindow();

        // 创建定时器
        this.dismissTimer = new Timer();

        this.displayMetrics = this.getResources().getDisplayMetrics();

        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);

        // 设置 window type
        layoutParams.type = ShowHud.overlayType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        // 设置图片格式，效果为背景透明
        layoutParams.format = PixelFormat.RGBA_8888;

        // 设置 Window flag
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // 悬浮窗口居中
        layoutParams.gravity = Gravity.CENTER;

        // 设置 x,y 初始值，相对于 gravity
        layoutParams.x = 0;
        layoutParams.y = 0;

        // 设置悬浮窗口长宽数据
        int statusBarHeight = MyUtils.getStatusBarHeight(this);
        // The window fills the screen minus the status bar, e.g. 1920 - 72 = 1848 px tall.
        layoutParams.height = displayMetrics.heightPixels - statusBarHeight;
        layoutParams.width = displayMetrics.widthPixels;

        rootLayout = (RelativeLayout) LayoutInflater.from(getApplication()).inflate(R.layout.floating_dialog, null);
        // The view is attached before its children are looked up and filled in.
        windowManager.addView(rootLayout, layoutParams);

        titleView = (TextView) rootLayout.findViewById(R.id.tv_title);
        messageView = (TextView) rootLayout.findViewById(R.id.tv_message);
        scrollView = (ScrollView) rootLayout.findViewById(R.id.scrollView);
        titleView.setText(window.getTitle());
        // A null or empty message leaves the text empty; otherwise it is trimmed.
        if (window.getMessage() != null && !"".equals(window.getMessage())) {
            messageView.setText(window.getMessage().trim());
        } else {
            messageView.setText("");
        }
        ViewTreeObserver vto = messageView.getViewTreeObserver();
        // A PopupHeightListener built on this service is added to the message view's tree
        // observer; global layout listeners run after layout, once the real height is known.
        vto.addOnGlobalLayoutListener(new PopupHeightListener(this));

        button1 = (Button) rootLayout.findViewById(R.id.btn_action_one);
        button2 = (Button) rootLayout.findViewById(R.id.btn_action_two);
        button3 = (Button) rootLayout.findViewById(R.id.btn_action_three);
        button4 = (Button) rootLayout.findViewById(R.id.btn_action_four);

        if (!"activate".equals(currentJson)) {
            window.setTitle(getString(R.string.tips));
        }

        // Button setup depends on button1 being non-null. Then empty or "0" hides button1, a
        // non-empty button2 is shown, and button3 is shown only when button2 is. For example,
        // "OK", "" and "X" show only button1. A null button1 leaves every button as the layout
        // defines it.
        if (window.getButton1() != null) {
            if (!"".equals(window.getButton1()) && !"0".equals(window.getButton1())) {
                button1.setText(window.getButton1());
            } else {
                button1.setVisibility(View.GONE);
            }

            if (window.getButton2() != null && !"".equals(window.getButton2())) {
                button2.setVisibility(View.VISIBLE);
                button2.setText(window.getButton2());

                if (window.getButton3() != null && !"".equals(window.getButton3())) {
                    button3.setVisibility(View.VISIBLE);
                    button3.setText(window.getButton3());
                }
            }
        }
        // Listeners are set on all four buttons whether or not they are visible.
        button1.setOnClickListener(new ActivateClickListener(this));
        button2.setOnClickListener(new ActionOneClickListener(this));
        button3.setOnClickListener(new ActionTwoClickListener(this));
        button4.setOnClickListener(new ActionThreeClickListener(this));

        rootLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The JSON time is in seconds: 5 gives a 5000 ms delay, and 0 or a negative value
        // schedules no close.
        final int time = window.getTime() * 1000;

        if (time > 0) {
            // 定时关闭
            dismissTimer = new Timer();
            dismissTimer.schedule(new ExitTimerTask(this), time);
        }
    }

    public void dismissWindow() {
        // Only windowManager is nulled, so a second call skips removal; the timer is cancelled
        // only when a window was actually removed.
        if (windowManager != null && rootLayout != null) {
            windowManager.removeView(rootLayout);
            windowManager = null;

            if (dismissTimer != null) {
                dismissTimer.cancel();
                dismissTimer = null;
            }
        }
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        if (intent != null) {
            // The action is read from an extra keyed by the app-specific action name, not from
            // intent.getAction().
            String action = intent.getStringExtra(AppUtils.getActionName("com.suspensionwindow.action"));
            // Only run_end and service_error close the window; any other value is ignored.
            if ("com.suspensionwindow.run_end".equals(action) || "com.suspensionwindow.service_error".equals(action)) {
                LogUtils.error(LOG_TAG, "发消息啦,消息是" + action);
                // 定时器取消
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
                this.dismissWindow();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            if (windowManager != null && rootLayout != null) {
                // A PopupLayoutWatcher built on this service is added for the next layout pass of
                // the message view.
                ViewTreeObserver vto = messageView.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new PopupLayoutWatcher(this));

                // The size comes from the displayMetrics captured in setupWindow, and here the
                // status bar is not subtracted.
                layoutParams.width = displayMetrics.widthPixels;
                layoutParams.height = displayMetrics.heightPixels;
                // 更新窗口大小
                windowManager.updateViewLayout(rootLayout, layoutParams);
            }
        } catch (Exception e) {
            // Any failure while resizing is only printed, and the window keeps its previous size.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.debug(LOG_TAG, "oncreat");
        // Broadcasts for the app-specific action name are delivered to handleBroadcast on this
        // service.
        this.stopReceiver = ReceiverUtils.registerReceiver(this, AppUtils.getActionName("com.suspensionwindow.action"), this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.error(LOG_TAG, "onDestroy");
        // Removes the window if one is still attached; the receiver and timer are released after
        // it.
        this.dismissWindow();

        // 销毁广播接收者
        if (this.stopReceiver != null) {
            ReceiverUtils.unregisterReceiver(this, stopReceiver);
        }

        // 定时器取消
        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system can pass when it restarts the service, leaves
        // currentJson and any shown window unchanged.
        if (intent != null) {
            currentJson = intent.getStringExtra("mbJson");
            setupWindow();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}

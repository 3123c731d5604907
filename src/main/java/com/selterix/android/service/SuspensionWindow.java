package com.selterix.android.service;

import rx.Observable;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.activity.Activity_Login;
import com.selterix.android.core.CoreInterface;
import com.selterix.android.util.CoreServiceStarter;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.android.widget.SpeedTestDialog;
import com.selterix.baselib.root.RootShell;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.CommandReceiver;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.NotificationBarUtils;
import com.selterix.baselib.utils.PreferenceSwitchChecker;
import com.selterix.baselib.utils.ReceiverUtils;
import com.selterix.baselib.utils.RunStatus;
import com.selterix.baselib.utils.SettingsUtils;
import com.selterix.baselib.utils.ShowHud;
import com.selterix.baselib.utils.toast.ToastBuilder;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

/**
 * Floating status button kept in an overlay window; it docks to a screen edge and slides half out
 * of view after 3 s without touch.
 */
public class SuspensionWindow extends Service implements View.OnTouchListener, CommandReceiver {

    private static final float IDLE_ALPHA = 0.7f;
    /**
     * Static so other components can read it without a reference to the service.
     */
    public static volatile boolean sRunning = false;
    private static Intent cachedIntent;
    LinearLayout rootLayout = null;
    ImageView iconView;
    SpeedTestDialog controlPanel;
    RunStatus status;
    int screenWidth;
    int screenHeight;
    CountDownTimer hideTimer;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams = null;
    /**
     * Zero means "not computed yet"; an empty package name leaves it zero, so the sum is
     * recomputed on every call.
     */
    private int packageCharSum = 0;
    private BroadcastReceiver actionReceiver = null;
    private boolean landscape = false;
    private float pressRawX;
    private float pressRawY;
    private float rawX;
    private float rawY;
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * True while a script is running or paused, false after END; RECORDING and SERVICE_ERROR leave
     * it unchanged.
     */
    boolean active = false;
    boolean idle = false;
    /**
     * Edge the window is docked at; it picks the axis and direction for animateEdge and the
     * coordinate reset in onConfigurationChanged.
     */
    ScreenEdge edge = ScreenEdge.left;
    private Handler handler = new Handler(new WindowMessageCallback(this));
    /**
     * Written by animateEdge before the animator starts, so TranslationUpdater moves Y for
     * top/bottom and X for left/right.
     */
    boolean verticalEdge = false;

    public static final String ACTION_SUSPENSION_WINDOW = "android.intent.action.SuspensionWindow";

    /**
     * The Intent is built once and reused for the life of the process, so callers that modify it
     * change it for every later caller.
     */
    public static Intent getActionIntent(Context context) {
        if (cachedIntent == null) {
            cachedIntent = new Intent(ACTION_SUSPENSION_WINDOW);
            cachedIntent.setPackage(context.getPackageName());
        }
        return cachedIntent;
    }

    /**
     * Exceptions are logged rather than thrown; iconView is null before the window has been
     * created.
     */
    void applyStatus(RunStatus status) {
        try {
            this.status = status;
            switch (status) {
                case RUNNING:
                case REPLY_SUSPEND:
                    this.active = true;
                    this.idle = false;
                    this.iconView.setImageResource(R.drawable.ic_status_running);
                    break;
                case PAUSE:
                    this.active = true;
                    this.idle = false;
                    this.iconView.setImageResource(R.drawable.ic_status_pause);
                    break;
                case END:
                    this.active = false;
                    this.idle = false;
                    this.iconView.setImageResource(R.drawable.ic_status_end);
                    if (this.controlPanel != null)
                        controlPanel.updateConnectionStyle(true);
                    break;
                case RECORDING:
                    this.iconView.setImageResource(R.drawable.ic_status_recording);
                    break;
                case SERVICE_ERROR:
                    this.iconView.setImageResource(R.drawable.ic_status_error);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyUtils.writeLog("SuspensionWindow(-1)");
        }
    }

    /**
     * On stop, the script markers are cleared and both stored core process ids are killed before
     * the UI switches to the error state.
     */
    void onScriptRunChanged(boolean isRunning) {
        if (isRunning) {
            Toast.makeText(this, getString(R.string.script_started), Toast.LENGTH_LONG).show();
            this.controlPanel.setCloseServiceEnabled(false);
            this.startRootCheck();
        } else {
            AppUtils.clearScriptState();
            TouchFileUtils.deleteFile(AppApplication.getInstance().getCore().getWorkDir() + "/runScript");
            ConfigStore.getInstance().putBoolean("SCRIPT_RUN", false);
            try {
                String pid = SettingsUtils.getString(AppApplication.getInstance(), ".process_id");
                String pid2 = SettingsUtils.getString(AppApplication.getInstance(), ".core_id");
                CoreInterface.killProcess(pid);
                CoreInterface.killProcess(pid2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.controlPanel.updateConnectionStyle(false);
            this.iconView.setImageResource(R.drawable.ic_status_error);
            ToastBuilder.make(this, getString(R.string.stop_script_to_close), 0).show();
            this.applyStatus(RunStatus.SERVICE_ERROR);
            MyUtils.writeLog(getString(R.string.stop_script_to_close));
            AppUtils.notifyServiceState(this, false);
        }
    }

    // Foreground notification id derived from the package name's character sum
    private int computePackageHash(Context context) {
        if (this.packageCharSum == 0) {
            final String packageName = context.getPackageName();
            for (int i = 0; i < packageName.length(); i++) {
                this.packageCharSum += ((int) packageName.charAt(i));
            }
        }
        // Example: for the sum 195 ("ab"), the id is 1129 + 195 = 1324; onStartCommand passes one
        // less.
        return 0x469 + this.packageCharSum;
    }

    /**
     * The window starts at the left edge, two thirds down the screen. Integer division comes
     * first: a height of 1920 gives 640 * 2 = 1280.
     */
    private void showWindow() {
        edge = ScreenEdge.left;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = ShowHud.overlayType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so touches outside the button and key input still reach the app
        // underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        layoutParams.x = 0;
        layoutParams.y = this.screenHeight / 3 * 2;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        this.windowManager.addView(this.createView(), this.layoutParams);

        createHideTimer();
        hideTimer.start();
    }

    // Slides the window fully into view, or half out past the edge it is docked at
    void animateEdge(final boolean show) {
        ValueAnimator anim;
        if (show) {
            switch (edge) {
                case left:
                    verticalEdge = false;
                    anim = ValueAnimator.ofFloat(rootLayout.getTranslationX(), 0);
                    break;
                case right:
                    verticalEdge = false;
                    anim = ValueAnimator.ofFloat(rootLayout.getTranslationX(), 0);
                    break;
                case top:
                case bottom:
                    verticalEdge = true;
                    anim = ValueAnimator.ofFloat(rootLayout.getTranslationY(), 0);
                    break;
                default:
                    verticalEdge = false;
                    anim = ValueAnimator.ofFloat(rootLayout.getTranslationX(), 0);
                    break;
            }
        } else {
            switch (edge) {
                case left:
                    verticalEdge = false;
                    // When hidden, the view is offset by half its width, e.g. a width of 120 gives
                    // -60 px. Top and bottom also use the width.
                    anim = ValueAnimator.ofFloat(rootLayout.getTranslationX(), -rootLayout.getWidth() / 2.0F);
                    break;
                case right:
                    verticalEdge = false;
                    anim = ValueAnimator.ofFloat(rootLayout.getTranslationX(), rootLayout.getWidth() / 2.0F);
                    break;
                case top:
                    verticalEdge = true;
                    anim = ValueAnimator.ofFloat(rootLayout.getTranslationY(), -rootLayout.getWidth() / 2.0F);
                    break;
                case bottom:
                    verticalEdge = true;
                    anim = ValueAnimator.ofFloat(rootLayout.getTranslationY(), rootLayout.getWidth() / 2.0F);
                    break;
                default:
                    verticalEdge = false;
                    anim = ValueAnimator.ofFloat(rootLayout.getTranslationX(), -rootLayout.getWidth() / 2.0F);
                    break;
            }
        }
        anim.setDuration(500);
        anim.addUpdateListener(new TranslationUpdater(this));
        anim.addListener(new AlphaAnimatorListener(this, show));
        anim.start();
    }

    private View createView() {
        rootLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.suspension_window, null);
        iconView = (ImageView) rootLayout.findViewById(R.id.ic_status);
        // A new handler is registered with the core each time the view is created, i.e. on every
        // show.
        AppApplication.getInstance().getCore().registerHandler(new Handler(new SuspensionMessageHandler(this)));
        rootLayout.setOnTouchListener(this);
        rootLayout.setOnClickListener(new MenuClickListener(this));
        // Measured up front so its size is known before it is first laid out.
        this.rootLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return this.rootLayout;
    }

    final void takeScreenshot() {
        long currentTime = System.currentTimeMillis();
        String dirPath = TouchFileUtils.getScriptSubDir("res");
        String picPath = dirPath + "/" + currentTime + ".png";
        // Needs root: screencap writes through a root shell into the script's res directory, with
        // the current millis as the file name.
        RootShell.execute(new String[]{"screencap -p >" + picPath});
        ToastBuilder.make(this, String.format(getResources().getString(R.string.screenshot_finish), TouchFileUtils.getScriptSubDir("res")), 0).show();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        status = RunStatus.END;
        final String action = AppUtils.keyFor("com.suspensionwindow.action");
        actionReceiver = ReceiverUtils.register(this, action, this);
        // Only creates the overlay when the permission check passes; otherwise any leftover view
        // is removed.
        if (PreferenceSwitchChecker.getInstance().check(true, false)) {
            if (windowManager == null)
                showWindow();
        } else {
            hideWindow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.actionReceiver != null) {
            ReceiverUtils.unregister(this, this.actionReceiver);
        }
        this.hideWindow();
        // stopSelf is already redundant here, because the service is being destroyed.
        stopSelf();
    }

    @SuppressWarnings("deprecation")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        Notification notification;
        if (Build.VERSION.SDK_INT < 11) {
            notification = new Notification(0, null, System.currentTimeMillis());
            // 32 is Notification.FLAG_FOREGROUND_SERVICE.
            notification.flags = notification.flags | 32;
            startForeground(42, notification);
        } else {
            NotificationBarUtils l = NotificationBarUtils.getInstance(getApplication());
            // The incoming intent is replaced, so on API 11 and up the block below always runs. On
            // older APIs it runs only if the service was started with an intent; a sticky restart
            // passes null.
            intent = new Intent(this, Activity_Login.class);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, required to start an activity from a service.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notification = l.buildNotification(intent, this.getString(R.string.app_name), R.drawable.ic_launcher);
            startForeground(this.computePackageHash(getApplication()) - 1, notification);
        }

        if (intent != null) {
            final Intent serviceIntent = new Intent(ServiceReceive.ACTION_SERVICE_RECEIVE);
            serviceIntent.setPackage(this.getPackageName());
            startService(serviceIntent);
            SettingsUtils.putString(this, ".VmDeviceId", CoreInterface.getDeviceId2());
            SettingsUtils.putString(this, ".pid", String.valueOf(android.os.Process.myPid()));
        }
        // Sticky, so the system restarts the service after killing it.
        return START_STICKY;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        final int touchRawX = (int) event.getRawX();
        final int touchRawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (hideTimer != null)
                    hideTimer.cancel();
                // Any touch cancels the pending hide and slides the button fully back into view.
                animateEdge(true);
                rawX = event.getRawX();
                rawY = event.getRawY();
                pressRawX = event.getRawX();
                pressRawY = event.getRawY();
                // Offset of the finger inside the view, so dragging keeps the same point under the
                // finger.
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();

                layoutParams.alpha = 1;
                windowManager.updateViewLayout(rootLayout, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A press that barely moved counts as a click, throttled to one per second
                if (Math.abs(rawX - pressRawX) < 4 && Math.abs(rawY - pressRawY) < 4) {
                    rx.Observable.OnSubscribe onSubscribe = new ViewOnSubscribe(this, view);
                    Observable.create(onSubscribe).throttleFirst(1l, TimeUnit.SECONDS)
                            .subscribe(new ViewClickAdapter(this));
                } else {
                    hideTimer.start();
                    snapToEdge();
                }
                touchOffsetY = 0;
                touchOffsetX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY();
                final float curX = event.getX();
                final float curY = event.getY();
                // Either axis must move more than 3 px from the grab point before the window
                // moves.
                if (Math.abs(touchOffsetX - curX) > 3 || Math.abs(touchOffsetY - curY) > 3) {
                    layoutParams.x = (int) (touchRawX - touchOffsetX);
                    layoutParams.y = (int) (touchRawY - touchOffsetY);
                    windowManager.updateViewLayout(rootLayout, layoutParams);
                }
                break;
        }
        return true;
    }

    /**
     * Top and bottom bands are checked first. A band is a quarter of the height in portrait and a
     * third in landscape: with a height of 1920, rawY < 480 docks at the top and rawY > 1440 at
     * the bottom. Otherwise the button docks at the nearer side.
     */
    private void snapToEdge() {
        int h = this.screenHeight / (this.landscape ? 3 : 4);
        if (((int) rawY) < h) {
            edge = ScreenEdge.top;
            layoutParams.y = 0;
        } else if (((int) rawY) > (screenHeight - h)) {
            layoutParams.y = screenHeight;
            edge = ScreenEdge.bottom;
        } else if (((int) rawX) >= screenWidth / 2) {
            layoutParams.x = screenWidth;
            edge = ScreenEdge.right;
        } else if (((int) rawX) < screenWidth / 2) {
            layoutParams.x = 0;
            edge = ScreenEdge.left;
        }
        windowManager.updateViewLayout(rootLayout, layoutParams);
    }

    final void hideWindow() {
        // Locked on the class so it cannot interleave with the locked show and status paths in
        // onReceiveCommand.
        synchronized (SuspensionWindow.class) {
            if (hideTimer != null) {
                hideTimer.cancel();
            }
            if (this.rootLayout != null && this.windowManager != null) {
                this.windowManager.removeView(this.rootLayout);
                // Nulling both fields lets the rootLayout == null check in the show command
                // recreate the window.
                this.rootLayout = null;
                this.windowManager = null;
            }
        }
    }

    final void bindMainHandler() {
        AppApplication.getInstance().getCore().
                registerHandler(new ScriptStartMessageHandler(this, AppApplication.getInstance().getMainLooper()));

    }

    private void createHideTimer() {
        // Hides after 3000 ms; the 1000 ms ticks do nothing.
        hideTimer = new HideCountDownTimer(this, 3000L, 1000L);
    }

    /**
     * Rounds half up to two places, e.g. (1, 3) gives 0.33. A total of 0 gives NaN or Infinity,
     * which BigDecimal rejects with NumberFormatException.
     */
    public double computeRatio(int value, int total) {
        return new BigDecimal((float) value / total).setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    protected void startRootCheck() {
        new CoreServiceStarter(this).startCoreService(this.handler);
    }

    @Override
    public void onReceiveCommand(Context context, Intent intent) {
        if (intent != null) {
            // The command name is carried in an extra whose key is derived from the same action
            // key used at registration.
            switch (intent.getStringExtra((AppUtils.keyFor("com.suspensionwindow.action")))) {
                case "com.suspensionwindow.show":
                    synchronized (SuspensionWindow.class) {
                        // Status commands are ignored while the window is hidden, because
                        // applyStatus needs iconView.
                        if (rootLayout == null) {
                            showWindow();
                        }
                    }
                    break;
                case "com.suspensionwindow.hide":
                    hideWindow();
                    break;
                case "com.suspensionwindow.script_start":
                    MyUtils.runSelectedScript();
                    break;
                case "com.suspensionwindow.script_stop":
                    MyUtils.stopScript();
                    break;
                case "com.suspensionwindow.run_end":
                    synchronized (SuspensionWindow.class) {
                        if (rootLayout != null) {
                            applyStatus(RunStatus.END);
                        }
                    }
                    break;
                case "com.suspensionwindow.run_reply_suspend":
                    synchronized (SuspensionWindow.class) {
                        if (rootLayout != null) {
                            MyUtils.setRunFlag(false);
                            applyStatus(RunStatus.REPLY_SUSPEND);
                        }
                    }
                    break;
                case "com.suspensionwindow.run_running":
                    synchronized (SuspensionWindow.class) {
                        if (rootLayout != null) {
                            applyStatus(RunStatus.RUNNING);
                        }
                    }
                    break;
                case "com.suspensionwindow.run_pause":
                    synchronized (SuspensionWindow.class) {
                        if (rootLayout != null) {
                            MyUtils.setRunFlag(true);
                            applyStatus(RunStatus.PAUSE);
                        }
                    }
                    break;
                case "com.suspensionwindow.service_error":
                    synchronized (SuspensionWindow.class) {
                        if (rootLayout != null) {
                            applyStatus(RunStatus.SERVICE_ERROR);
                        }
                    }
                    break;
                case "com.suspensionwindow.record_start":
                    synchronized (SuspensionWindow.class) {
                        if (rootLayout != null) {
                            applyStatus(RunStatus.RECORDING);
                        }
                    }
                    break;
                case "com.suspensionwindow.service_position":
                    try {
                        String intentPosition = intent.getStringExtra((AppUtils.keyFor("position")))
                                .toLowerCase();
                        // The percentage is a fraction of the screen, e.g. 0.5 on a 1920 px height
                        // gives y = 960.
                        double percentage = Double.valueOf(intent.getStringExtra((AppUtils.keyFor("percentage"))));
                        DisplayMetrics metrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(metrics);
                        screenWidth = metrics.widthPixels;
                        screenHeight = metrics.heightPixels;

                        switch (intentPosition) {
                            case "l":
                                layoutParams.x = 0;
                                // rawX/rawY are set as well because snapToEdge decides from them.
                                // A side position within the top or bottom band therefore docks to
                                // the top or bottom edge instead.
                                rawX = 0;
                                layoutParams.y = (int) (screenHeight * percentage);
                                rawY = (int) (screenHeight * percentage);
                                break;
                            case "r":
                                layoutParams.x = screenWidth;
                                rawX = screenWidth;
                                layoutParams.y = (int) (screenHeight * percentage);
                                rawY = (int) (screenHeight * percentage);
                                break;
                            case "t":
                                layoutParams.y = 0;
                                rawY = 0;
                                layoutParams.x = (int) (screenWidth * percentage);
                                rawX = (int) (screenWidth * percentage);
                                break;
                            case "b":
                                layoutParams.y = screenHeight;
                                rawY = screenHeight;
                                layoutParams.x = (int) (screenWidth * percentage);
                                rawX = (int) (screenWidth * percentage);
                                break;
                            default:
                                break;
                        }
                        snapToEdge();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new WindowPositionBinder(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (rootLayout != null && windowManager != null) {
            landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            // Re-pins the window to its edge using the new screen size, then shows it and restarts
            // the hide timer.
            switch (edge) {
                case top:
                    layoutParams.y = 0;
                    break;
                case bottom:
                    layoutParams.y = screenHeight;
                    break;
                case left:
                    layoutParams.x = 0;
                    break;
                case right:
                    layoutParams.x = screenWidth;
                    break;
            }
            windowManager.updateViewLayout(rootLayout, layoutParams);
            animateEdge(true);
            if (hideTimer != null)
                hideTimer.start();
        }
    }
}

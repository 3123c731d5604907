package com.selterix.baselib.utils;

import android.content.Context;
import android.content.Intent;

/**
 * App-wide broadcasts to the floating window and the screens that follow it.
 * <p>
 * Every command to the floating window travels on one action, {@code keyFor(ACTION)}, with the
 * command text (for example "com.suspensionwindow.run_end") in the extra of the same name. The
 * action and extra names are the plain names prefixed with the app's package, set by
 * {@link #setup}, so no other app's broadcast matches them.
 */
public class AppUtils {
    private static final String ACTION = "com.suspensionwindow.action";
    private static final String SHOW = "com.suspensionwindow.show";
    private static final String HIDE = "com.suspensionwindow.hide";
    private static final String PRIVACY_ACTION = "privacy_rights_management_command";
    private static final String PRIVACY_EXTRA = "management_command";

    private static Context appContext;
    private static String packageName;

    /**
     * First call of the app: keeps the application context and the package for the names.
     */
    public static void setup(Context context) {
        appContext = context.getApplicationContext();
        packageName = context.getPackageName();
    }

    /**
     * The broadcast action or extra name for a plain name.
     */
    public static String keyFor(String name) {
        return packageName == null ? name : packageName + "." + name;
    }

    public static String buildAction(String name) {
        return keyFor(name);
    }

    public static String getActionName(String name) {
        return keyFor(name);
    }

    /**
     * Tells the floating window the new run state.
     */
    public static void setRunStatus(Context context, RunStatus status) {
        sendCommand(context, status.command);
    }

    public static void updateRunStatus(Context context, RunStatus status) {
        setRunStatus(context, status);
    }

    public static void notifyRunStatus(Context context, RunStatus status) {
        setRunStatus(context, status);
    }

    public static void sendRunStatus(Context context, RunStatus status) {
        setRunStatus(context, status);
    }

    /**
     * The engine service came up (the window shows "ended", ready to run) or went down (error).
     */
    public static void setServiceRunning(Context context, boolean running) {
        setRunStatus(context, running ? RunStatus.END : RunStatus.SERVICE_ERROR);
    }

    public static void notifyServiceState(Context context, boolean running) {
        setServiceRunning(context, running);
    }

    /**
     * Shows or hides the floating window.
     */
    public static void setWindowVisible(Context context, boolean visible) {
        sendCommand(context, visible ? SHOW : HIDE);
    }

    public static void updateSuspensionWindow(Context context, boolean visible) {
        setWindowVisible(context, visible);
    }

    public static void setEnabled(Context context, boolean visible) {
        setWindowVisible(context, visible);
    }

    public static void showNotification(Context context, boolean visible) {
        setWindowVisible(context, visible);
    }

    /**
     * The user's answer in the privacy-rights dialog, for the settings screen.
     */
    public static void setPrivacyAgreed(Context context, boolean agreed) {
        Intent intent = new Intent(buildAction(PRIVACY_ACTION));
        intent.putExtra(PRIVACY_EXTRA, agreed);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Starts the app again from its launcher screen, on a new task.
     */
    public static void restart(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The selected script waits for its authorisation to be renewed (auth status 202): opens the
     * activation popup over the running script.
     */
    public static void runSelectedInfo(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.selterix.android.service.PopupSuspensionWindow");
        intent.putExtra("mbJson", "activate");
        context.startService(intent);
    }

    /**
     * Removes what scripts left over other apps: the HUD and the script web views.
     */
    public static void stopAllRunning() {
        if (appContext == null) {
            return;
        }
        ShowHud.getInstance(appContext, 0).dismiss();
        ScriptWebView.getInstance(appContext).closeAll();
    }

    public static void clearScriptState() {
        stopAllRunning();
    }

    public static void reset() {
        stopAllRunning();
    }

    private static void sendCommand(Context context, String command) {
        Intent intent = new Intent(keyFor(ACTION));
        intent.putExtra(keyFor(ACTION), command);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}

/*
 * Routes string-typed events from the script core to app actions. handleEvent drops a repeat of
 * the same type within a second, then does one of these: runs, stops or pauses scripts, queues
 * logout messages, switches off timed schedules, or turns volume-key and shake events into quick
 * actions. Messages go through the shared callbackHandler, a CoreMessageHandler on the main
 * looper. Script-state queries hand their replies to ScriptStatusHandler or ScriptToggleHandler.
 * lastEventTime and lastEventType are the only static state, and only handleEvent reads or writes
 * them.
 */
package com.selterix.android.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.Bean_SetTimeInfo;
import com.selterix.android.util.DeviceIdUtils;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.ScheduleStore;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.LogUtils;
import com.selterix.baselib.utils.RunStatus;
import com.selterix.baselib.utils.SettingsUtils;

import java.util.List;

public class CoreCallback {
    public static final String SHAKE_EVENT_TYPE = "EVENT_TYPE_LISTEN_SHAKE";
    private static final String LOG_TAG = "coreCallback";
    private static final String VOLUME_UP_EVENT = "VOLUME_UP";
    private static final String VOLUME_DOWN_EVENT = "VOLUME_DOWN";
    private static final String RUN_SCRIPT_EVENT = "RUN_SCRIPT";
    private static final String STOP_SCRIPT_EVENT = "STOP_SCRIPT";
    private static final String PAUSE_SCRIPT_EVENT = "PAUSE_SCRIPT";
    private static final String SCRIPT_STATUS_EVENT = "SCRIPT_STATUS";
    private static final String CLOSE_TIMING_SCRIPT_EVENT = "CLOSE_TIMING_SCRIPT";
    private static final String LOGIN_OUT_EVENT = "LOGIN_OUT";
    private static final String LOGIN_OUT_ERROR_EVENT = "LOGIN_OUT_ERROR";
    /**
     * Window for dropping repeats: a VOLUME_UP at 0 ms and another at 600 ms drops the second. A
     * dropped event also resets lastEventTime, so a third at 1400 ms is dropped too.
     */
    private static final int DEBOUNCE_MS = 1000;

    private static long lastEventTime = System.currentTimeMillis();
    private static String lastEventType = "";

    /**
     * Built on the application's main looper, so CoreMessageHandler's dialogs and control window
     * run on the UI thread; ScriptToggleHandler also posts here.
     */
    static Handler callbackHandler = new CoreMessageHandler(AppApplication.getInstance().getMainLooper());

    // 0: 运行/停止脚本, 1: 录制
    private static void runQuickAction(int action, boolean showToast) {
        switch (action) {
            case 0:
                requestRunScript(showToast);
                break;
            case 1:
                // Recording starts only when getFfDeviceId is empty; otherwise only a toast from a
                // string resource is shown.
                if (!TextUtils.isEmpty(DeviceIdUtils.getFfDeviceId())) {
                    ToastUtil.showShortToast(AppApplication.getInstance().getString(R.string.selterix_advanced_edition));
                } else {
                    // Message 33 with obj true makes CoreMessageHandler open the control window in
                    // RECORD state, and arg1 is then ignored.
                    Message m = new Message();
                    m.arg1 = -1;
                    m.obj = true;
                    m.what = 33;
                    callbackHandler.sendMessage(m);
                }
                break;
        }
    }

    /**
     * Tears down in order: stops running work, deletes the runScript file under the script root
     * and clears SCRIPT_RUN. It then kills the two process ids stored in settings, tells the user,
     * and marks the service stopped with SERVICE_ERROR status.
     */
    static void closeService(Context context) {
        AppUtils.stopAllRunning();
        TouchFileUtils.deleteFile(AppApplication.getInstance().getCore().getScriptRootPath() + "/runScript");
        ConfigStore.getInstance().putBoolean("SCRIPT_RUN", false);
        // Catching here keeps a failed read or kill from skipping the toast, log and status
        // updates below.
        try {
            String processId = SettingsUtils.readString(AppApplication.getInstance(), ".process_id");
            String coreId = SettingsUtils.readString(AppApplication.getInstance(),
                    ".core_id");
            CoreInterface.killProcess(processId);
            CoreInterface.killProcess(coreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String hint = context.getString(R.string.core_not_running);
        ToastUtil.showShortToast(hint);
        MyUtils.writeLog(hint);
        AppUtils.setServiceRunning(context, false);
        AppUtils.setRunStatus(context, RunStatus.SERVICE_ERROR);
    }

    /**
     * value only matters for LOGIN_OUT, where -2, -3 and 211 map to handler messages 2, 4 and 5.
     */
    public static void handleEvent(String type, int value) {
        LogUtils.logError(LOG_TAG, "type = " + type + "code = " + value);
        // SCRIPT_STATUS is never debounced, so status requests always get through; any other type
        // is dropped when the same type arrived less than DEBOUNCE_MS ago.
        if (!SCRIPT_STATUS_EVENT.equalsIgnoreCase(type)) {
            long now = System.currentTimeMillis();
            if (now - lastEventTime < DEBOUNCE_MS && lastEventType.equals(type)) {
                lastEventTime = System.currentTimeMillis();
                return;
            }
        }
        // Also recorded for SCRIPT_STATUS, so a status event resets the type the next event is
        // compared with.
        lastEventTime = System.currentTimeMillis();
        lastEventType = type;
        if (RUN_SCRIPT_EVENT.equals(type)) {
            if (CoreInterface.isScreenOff() == 1) {
                CoreInterface.setScreenLocked(true);
            }
            MyUtils.runIfVip();
        } else if (STOP_SCRIPT_EVENT.equals(type)) {
            MyUtils.stopScript();
        } else if (LOGIN_OUT_EVENT.equals(type)) {
            // WD_LOGINOUT
            if (value == -2) {
                callbackHandler.sendEmptyMessage(2);
            }
            // WD_ID_LOGOUT
            if (value == -3) {
                callbackHandler.sendEmptyMessage(4);
            }
            //  WD_NOT_VIP_EXPIRE_TRIAL
            if (value == 211) {
                callbackHandler.sendEmptyMessage(5);
            }
        } else if (LOGIN_OUT_ERROR_EVENT.equals(type)) {
            callbackHandler.sendEmptyMessage(3);

        } else if (SHAKE_EVENT_TYPE.equals(type)) {
            boolean showToast = ConfigStore.getInstance().getBoolean("PREFERENCES_HINT_DIALOG", true);
            int recordLongPressVolume = ConfigStore.getInstance().getInt("QUICK_CONTROL_RECORD_LISTEN_VOLUME", 1);
            int runLongPressVolume = ConfigStore.getInstance().getInt("QUICK_CONTROL_RUN_LISTEN_VOLUME", 0);

            // Record is checked first, so when both settings are 2 a shake starts recording and
            // never the run toggle.
            if (recordLongPressVolume == 2) {
                runQuickAction(1, showToast);
                return;
            }
            if (runLongPressVolume == 2) {
                runQuickAction(0, showToast);
                return;
            }

        } else if (VOLUME_UP_EVENT.equals(type) && ConfigStore.getInstance().getBoolean("volume_switch",
                true)) {
            handleVolumeKey(true);
            LogUtils.logError(LOG_TAG, "音量+");
        } else if ((VOLUME_DOWN_EVENT.equals(type) || STOP_SCRIPT_EVENT.equals(type)) && ConfigStore.getInstance().getBoolean("volume_switch", true)) {
            handleVolumeKey(false);
            LogUtils.logError(LOG_TAG, "音量-");
        } else if (SCRIPT_STATUS_EVENT.equals(type)) {
            AppApplication.getInstance().getCore().requestScriptStatus(new ScriptStatusHandler(AppApplication
                    .getInstance().getMainLooper()));
        } else if (PAUSE_SCRIPT_EVENT.equals(type)) {
            AppUtils.setRunStatus(AppApplication.getInstance(),
                    RunStatus.PAUSE);
        } else if (type.contains(CLOSE_TIMING_SCRIPT_EVENT)) {
            String[] split = type.split(CLOSE_TIMING_SCRIPT_EVENT);
            Bean_SetTimeInfo info = new Gson().fromJson(split[1],
                    Bean_SetTimeInfo.class);
            List<Bean_SetTimeInfo> list = ScheduleStore.loadSchedules();
            // Every stored schedule with the same path, hour and minute is switched off, then the
            // whole list is written back.
            for (Bean_SetTimeInfo bean : list) {
                if (bean.getPath().equals(info.getPath()) && bean.getHour() == info.getHour() && bean.getMinute() == info.getMinute()) {
                    bean.setButtonstatus(false);
                }
            }
            ScheduleStore.saveSchedules(list);
        }
    }

    /**
     * Queries the core first so the reply handler can decide whether to run, stop or show the
     * control window; showToast becomes that handler's runFlag.
     */
    public static void requestRunScript(boolean showToast) {
        AppApplication.getInstance().getCore().requestScriptStatus(new ScriptToggleHandler(AppApplication
                .getInstance().getMainLooper(), showToast));
    }

    /**
     * Picks the volume key's action from QUICK_CONTROL; modes other than 0 and 1 do nothing.
     */
    private static void handleVolumeKey(boolean volumeUp) {
        boolean showToast = ConfigStore.getInstance().getBoolean("PREFERENCES_HINT_DIALOG", true);
        int controlMode = ConfigStore.getInstance().getInt("QUICK_CONTROL", 0);
        // 音量键控制
        if (controlMode == 0) {
            int volumeAdd = ConfigStore.getInstance().getInt("QUICK_CONTROL_VOLUME_ADD", 0);
            int volumeSubtract = ConfigStore.getInstance().getInt("QUICK_CONTROL_VOLUME_SUBTRACT", 0);
            // Mode 0: each key has its own setting and acts only when that setting is 0. For
            // example, ADD 0 and SUBTRACT 1 make only volume up toggle the script.
            if ((volumeUp ? (volumeAdd == 0) : (volumeSubtract == 0))) {
                runQuickAction(0, showToast);
            }
        } else if (controlMode == 1) {
            int controlValue = ConfigStore.getInstance().getInt("QUICK_CONTROL_RUN_LISTEN_VOLUME", 0);
            // Mode 1: one shared setting picks the key, 0 for volume up and 1 for volume down; 2
            // leaves both keys idle here and is acted on by shake instead.
            if ((volumeUp ? (controlValue == 0) : (controlValue == 1))) {
                runQuickAction(0, showToast);
            }
        }
    }

    static void startRecording() {
        // Names each recording "record" plus the current epoch milliseconds plus ".lua", so
        // successive recordings get distinct names unless started in the same millisecond.
        String path = "record" + System.currentTimeMillis() + ".lua";
        AppApplication.getInstance().getCore().startRecording(path);
    }
}

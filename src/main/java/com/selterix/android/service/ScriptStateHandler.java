/*
 * Handles two service state messages and keeps the static flags ServiceReceive.sEnabled and
 * sRunning in step. Message 3 always enables. Only if a run is pending, it clears sRunning, syncs
 * schedules and then either restarts the last script (startFlag set) or reports END. Message 4,
 * only while enabled, disables, marks a run pending, reports SERVICE_ERROR, resets, logs an error
 * and restarts the server.
 */
package com.selterix.android.service;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.core.ResourceController;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.ScheduleStore;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.RunStatus;

class ScriptStateHandler implements Handler.Callback {
    final ServiceReceive receiver;
    final boolean startFlag;

    ScriptStateHandler(ServiceReceive serviceReceive, boolean startFlag) {
        this.receiver = serviceReceive;
        this.startFlag = startFlag;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                ServiceReceive.sEnabled = true;
                // sRunning is cleared before the work, so a repeated 3 after one 4 skips the
                // restart.
                if (ServiceReceive.sRunning) {
                    ServiceReceive.sRunning = false;
                    ScheduleStore.syncSchedules();

                    if (startFlag) {
                        // The last script path comes from the runScript file in the core's log
                        // directory; an empty file means nothing is restarted.
                        String scriptPath = TouchFileUtils.readFileText(AppApplication.getInstance().getCore().getLogPath() + "/" + "runScript");
                        if (!TextUtils.isEmpty(scriptPath)) {
                            // Keeps only the file name after the last "/", e.g.
                            // "/sdcard/scripts/a.lua" becomes "a.lua". With no "/", lastIndexOf
                            // gives -1 and the whole text is kept.
                            scriptPath = scriptPath.substring(scriptPath.lastIndexOf("/") + 1);
                            AppApplication.getInstance().getCore().sendMessageWithCallback(
                                    scriptPath,
                                    new Handler(new ScriptResultHandler(this))
                            );
                        }
                    } else {
                        AppUtils.notifyRunStatus(
                                AppApplication.getInstance(),
                                RunStatus.END
                        );
                    }
                }
                break;
            case 4:
                // The sEnabled guard makes repeated 4 messages act once until a 3 enables again.
                if (ServiceReceive.sEnabled) {
                    ServiceReceive.sEnabled = false;
                    ServiceReceive.sRunning = true;
                    AppUtils.notifyRunStatus(
                            AppApplication.getInstance(),
                            RunStatus.SERVICE_ERROR
                    );
                    AppUtils.reset();

                    MyUtils.writeErrorLog(receiver.getString(R.string.tips_arguments_error));

                    ResourceController.getInstance().startServer(receiver);
                }
                break;

            default:
                break;
        }
        return false;
    }
}

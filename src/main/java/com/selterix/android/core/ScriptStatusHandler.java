/*
 * Applies a script status reply from the core on the main looper. msg.obj is a JavaData.Bean whose
 * width field carries the state: 0 ending, 1 running, 2 recording and 3 paused, going by the
 * RunStatus each branch sets. Ending and running also set SCRIPT_RUN. When the floating-window
 * preference is on, the floating window is shown again on end and hidden while running or
 * recording.
 */
package com.selterix.android.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selterix.android.AppApplication;
import com.selterix.baselib.bean.JavaData;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.LogUtils;
import com.selterix.baselib.utils.RunStatus;
import com.selterix.baselib.utils.SettingsUtils;
import com.selterix.baselib.utils.ShowHud;

final class ScriptStatusHandler extends Handler {
    ScriptStatusHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        boolean floatingWindowEnabled = ConfigStore.getInstance().getBoolean("PREFERENCES_FLOATING_WINDOW",
                false);
        JavaData.Bean bean = (JavaData.Bean) msg.obj;
        LogUtils.logError("coreCallback", "EVENT_TYPE_SCRIPT_STATUS bean = " + bean);
        // A null width or a value outside 0 to 3 changes nothing.
        if (bean.width != null && bean.width == 0) {
            if (floatingWindowEnabled) {
                SettingsUtils.setFloatingWindow(AppApplication.getInstance(), true);
            }
            ConfigStore.getInstance().putBoolean("SCRIPT_RUN", false);
            AppUtils.setRunStatus(AppApplication.getInstance(), RunStatus.END);
            ShowHud.create(AppApplication.getInstance(), 0).show();
        } else if (bean.width != null && bean.width == 1) {
            if (floatingWindowEnabled) {
                SettingsUtils.setFloatingWindow(AppApplication.getInstance(), false);
            }
            ConfigStore.getInstance().putBoolean("SCRIPT_RUN", true);
            AppUtils.setRunStatus(AppApplication.getInstance(), RunStatus.RUNNING);

            // After a run starts, the selected info is applied only when the selectinfobean string
            // is yes.
            if ("yes".equals(AppInitializer.getString("selectinfobean", ""))) {
                AppUtils.runSelectedInfo(AppApplication.getInstance());
            }
        } else if (bean.width != null && bean.width == 2) {
            if (floatingWindowEnabled) {
                SettingsUtils.setFloatingWindow(AppApplication.getInstance(), false);
            }
            AppUtils.setRunStatus(AppApplication.getInstance(), RunStatus.RECORDING);
        } else if (bean.width != null && bean.width == 3) {
            // Pause leaves the floating window and SCRIPT_RUN as they are.
            AppUtils.setRunStatus(AppApplication.getInstance(), RunStatus.PAUSE);
        }
    }
}

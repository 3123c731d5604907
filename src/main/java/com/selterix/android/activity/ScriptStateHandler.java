package com.selterix.android.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selterix.android.AppApplication;
import com.selterix.baselib.bean.JavaData;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.RunStatus;
import com.selterix.baselib.utils.ShowHud;

/**
 * Handler on the given looper that turns script state reports into app state: it updates the
 * stored SCRIPT_RUN flag and the app-wide run status and, when the script ends, dismisses the HUD.
 */
class ScriptStateHandler extends Handler {
    final MainActivity activity;

    ScriptStateHandler(MainActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a JavaData.Bean or the cast fails; a null width or any other value
        // matches no branch and changes nothing.
        JavaData.Bean state = (JavaData.Bean) msg.obj;
        // width carries the script state: 0 ended, 1 running, 3 paused
        if (state.width != null && state.width == 0) {
            ConfigStore.getInstance().put("SCRIPT_RUN", false);
            AppUtils.updateRunStatus(AppApplication.getInstance(), RunStatus.END);
            // Only the end state dismisses the HUD.
            ShowHud.getInstance(AppApplication.getInstance(), 0).dismiss();
        } else if (state.width != null && state.width == 1) {
            ConfigStore.getInstance().put("SCRIPT_RUN", true);
            AppUtils.updateRunStatus(AppApplication.getInstance(), RunStatus.RUNNING);
        } else if (state.width != null && state.width == 3) {
            // Pause changes only the status; SCRIPT_RUN keeps its last value, which is true after
            // a running report.
            AppUtils.updateRunStatus(AppApplication.getInstance(), RunStatus.PAUSE);
        }
    }
}

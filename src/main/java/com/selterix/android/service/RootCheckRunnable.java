package com.selterix.android.service;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.util.MyUtils;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.RunStatus;
import com.selterix.baselib.utils.toast.ToastBuilder;

/**
 * Root-success path: fetches screen info, records the root status, resets the run state to END and
 * updates the UI.
 */
class RootCheckRunnable implements Runnable {
    final WindowMessageCallback callback;

    RootCheckRunnable(WindowMessageCallback windowMessageCallback) {
        this.callback = windowMessageCallback;
    }

    public void run() {
        AppApplication.getInstance().getCore().requestScreenInfo(new MainLooperHandler(this, this.callback.window
                .getMainLooper()));
        MyUtils.writeLog(this.callback.window.getString(R.string.root_success));
        ConfigStore.getInstance().putBoolean("get_root_status", true);
        AppUtils.sendRunStatus(AppApplication.getInstance(), RunStatus.END);
        ToastBuilder.make(this.callback.window, this.callback.window.getString(R.string
                .root_success), 0).show();
        this.callback.window.controlPanel.updateConnectionStyle(true);
        this.callback.window.iconView.setImageResource(R.drawable.ic_status_end);
        this.callback.window.controlPanel.setCloseServiceEnabled(true);
        AppUtils.notifyServiceState(this.callback.window, true);
    }
}

package com.selterix.android.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selterix.android.R;
import com.selterix.android.util.MyUtils;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.toast.ToastBuilder;

/**
 * Code 1 is root success and runs RootCheckRunnable after 2 s; code 2 is root failure; code 3 is
 * the other unsuccessful result. Every path re-enables the close-service control.
 */
class WindowMessageCallback implements Handler.Callback {
    final SuspensionWindow window;

    WindowMessageCallback(SuspensionWindow window) {
        this.window = window;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                new Handler().postDelayed(new RootCheckRunnable(this), 2000);
                break;
            case 2:
                MyUtils.writeErrorLog(window.getString(R.string.root_fail));
                ToastBuilder.make(this.window, this.window.getString(R.string.root_fail), 0).show();
                window.controlPanel.setCloseServiceEnabled(true);
                AppUtils.notifyServiceState(this.window, false);
                break;
            case 3:
                window.controlPanel.setCloseServiceEnabled(true);
                ToastBuilder.make(this.window, this.window.getString(R.string.root_two),
                        Toast.LENGTH_SHORT).show();
                ConfigStore.getInstance().putBoolean("get_root_status", false);
                AppUtils.notifyServiceState(this.window, false);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}

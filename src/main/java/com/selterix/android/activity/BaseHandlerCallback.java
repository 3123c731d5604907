/*
 * Routes root-check results by message code: 1 schedules RootCheckRunnable 2000 ms later on this
 * thread's looper, 2 reports denial and logs the no_root_access text, and 3 stores get_root_status
 * as false and reports failure; other codes do nothing.
 */
package com.selterix.android.activity;

import android.os.Handler;
import android.os.Message;

import com.selterix.android.R;
import com.selterix.android.util.MyUtils;
import com.selterix.baselib.utils.ConfigStore;

class BaseHandlerCallback implements Handler.Callback {
    final Activity_Base activity;

    BaseHandlerCallback(Activity_Base activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Root granted: finish the setup after a short delay
                new Handler().postDelayed(new RootCheckRunnable(this), 2000);
                break;
            case 2:
                activity.onRootDenied();
                MyUtils.writeErrorLog(activity.getString(R.string.no_root_access));
                break;
            case 3:
                String fileName1 = "get_root_status";
                ConfigStore.getInstance().putBoolean(fileName1, false);
                activity.onRootCheckFailed();
                break;
        }
        // Returning false lets the owning Handler's own handleMessage run after this callback, as
        // Handler.Callback defines.
        return false;
    }
}

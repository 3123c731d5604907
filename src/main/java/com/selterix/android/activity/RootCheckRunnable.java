/*
 * Completes setup once root is granted: asks the core for the screen size, stores get_root_status
 * as true, marks the run status END and notifies the activity.
 */
package com.selterix.android.activity;

import com.selterix.android.AppApplication;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.RunStatus;

class RootCheckRunnable implements Runnable {
    final BaseHandlerCallback handler;

    RootCheckRunnable(BaseHandlerCallback handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // The reply is handled by ScreenSizeHandler on the activity's main looper.
        AppApplication.getInstance().getCore().requestScreenSize(new ScreenSizeHandler(this, handler.activity.getMainLooper()));
        String fileName = "get_root_status";
        ConfigStore.getInstance().putBoolean(fileName, true);
        AppUtils.setRunStatus(AppApplication.getInstance(), RunStatus.END);
        this.handler.activity.onRootGranted();
    }
}

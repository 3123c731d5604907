/*
 * Click handler for the suspension window's menu button. It may first stop or pause the current
 * run, and then always opens a fresh SpeedTestDialog wired to this listener's item and dismiss
 * handlers.
 */
package com.selterix.android.service;

import android.view.View;

import com.selterix.android.AppApplication;
import com.selterix.android.util.CoreServiceUtil;
import com.selterix.android.util.MyUtils;
import com.selterix.android.widget.SpeedTestDialog;
import com.selterix.baselib.utils.RunStatus;

class MenuClickListener implements View.OnClickListener {
    final SuspensionWindow window;

    MenuClickListener(SuspensionWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (CoreServiceUtil.isCoreServiceConnected()) {

            // Only while the core service is connected: an active, non-idle run is paused, which
            // sets idle and status to PAUSE. If a run is marked running, END is shown and the core
            // sends and schedules a timeout.
            if (window.active && !window.idle) {
                MyUtils.setRunFlag(true);
                window.idle = true;
                window.status = RunStatus.PAUSE;
                window.applyStatus(window.status);
            }

            if (SuspensionWindow.sRunning) {
                window.applyStatus(RunStatus.END);
                AppApplication.getInstance().getCore().sendAndScheduleTimeout();
            }
        }

        // A new dialog is created on every click, and createDialog gets the status after any
        // change made to it above.
        window.controlPanel = new SpeedTestDialog(window);
        window.controlPanel.setOnItemClickListener(new MenuActionHandler(MenuClickListener.this));
        window.controlPanel.setOnDismissListener(new DismissHandler(MenuClickListener.this));
        window.controlPanel.createDialog(window.status).show();

    }

}

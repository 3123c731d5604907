/*
 * Timer task that, when it fires, closes the popup window and then sends -1 through the core's
 * sendWidth.
 */
package com.selterix.android.service;

import com.selterix.android.AppApplication;

import java.util.TimerTask;

class ExitTimerTask extends TimerTask {
    final PopupSuspensionWindow window;

    ExitTimerTask(PopupSuspensionWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.dismissWindow();
        AppApplication.getInstance().getCore().sendWidth(-1);
    }
}

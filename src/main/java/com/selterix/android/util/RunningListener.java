/*
 * Primary-button handler of the RUNNING panel: dismisses the window, then reports
 * ControlState.RUNNING to the callback if one is set.
 */
package com.selterix.android.util;

import android.view.View;

class RunningListener implements View.OnClickListener {
    final RecordControlWindow window;

    RunningListener(RecordControlWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
        if (this.window.callback != null) {
            this.window.callback.onStateChanged(ControlState.RUNNING);
        }
    }
}

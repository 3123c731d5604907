/*
 * Third-button handler of the RUNNING panel: reports CLOSE_SERVICE to the callback if present,
 * then dismisses, the reverse order of RecordCloseListener.
 */
package com.selterix.android.util;

import android.view.View;

class RunningCloseListener implements View.OnClickListener {
    final RecordControlWindow window;

    RunningCloseListener(RecordControlWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (this.window.callback != null) {
            this.window.callback.onStateChanged(ControlState.CLOSE_SERVICE);
        }
        this.window.dismiss();
    }
}

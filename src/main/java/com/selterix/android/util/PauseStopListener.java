/*
 * Handler for the PAUSE panel's second button: reports ControlState.STOP to the callback when one
 * is set, then dismisses the window.
 */
package com.selterix.android.util;

import android.view.View;

class PauseStopListener implements View.OnClickListener {
    final RecordControlWindow window;

    PauseStopListener(RecordControlWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (this.window.callback != null) {
            this.window.callback.onStateChanged(ControlState.STOP);
        }
        this.window.dismiss();
    }
}

/*
 * Click handler for the PAUSE panel's primary button: reports ControlState.PAUSE to the window's
 * callback, if one is set, then dismisses the window.
 */
package com.selterix.android.util;

import android.view.View;

class PauseListener implements View.OnClickListener {
    final RecordControlWindow window;

    PauseListener(RecordControlWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (this.window.callback != null) {
            this.window.callback.onStateChanged(ControlState.PAUSE);
        }
        this.window.dismiss();
    }
}

/*
 * Second-button handler of the RUNNING panel: closes the window and reports nothing to the
 * callback.
 */
package com.selterix.android.util;

import android.view.View;

class RunningDismissListener implements View.OnClickListener {
    final RecordControlWindow window;

    RunningDismissListener(RecordControlWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
    }
}

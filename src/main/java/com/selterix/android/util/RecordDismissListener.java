/*
 * Second-button handler of the RECORD panel: dismisses the window without notifying the callback.
 */
package com.selterix.android.util;

import android.view.View;

class RecordDismissListener implements View.OnClickListener {
    final RecordControlWindow window;

    RecordDismissListener(RecordControlWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
    }
}

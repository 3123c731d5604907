/*
 * Click handler that only dismisses the window and reports nothing; it is bound to the third
 * button in the PAUSE state.
 */
package com.selterix.android.util;

import android.view.View;

class PauseDismissListener implements View.OnClickListener {
    final RecordControlWindow window;

    PauseDismissListener(RecordControlWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
    }
}

/*
 * Third-button handler of the REPLY_PAUSE panel: closes the window without notifying the callback.
 */
package com.selterix.android.util;

import android.view.View;

class ReplyPauseDismissListener implements View.OnClickListener {
    final RecordControlWindow window;

    ReplyPauseDismissListener(RecordControlWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
    }
}

/*
 * Closes the text viewer on click by finishing Activity_Text_Show without saving the editor's
 * content. CopyTextClickListener saves before it closes.
 */
package com.selterix.android.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    CloseClickListener(Activity_Text_Show activity_text_show) {
        activity = activity_text_show;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    final Activity_Text_Show activity;
}

/*
 * Saves the editor's text and closes the text viewer on click.
 */
package com.selterix.android.activity;

import android.view.View;

import com.selterix.android.util.TouchFileUtils;

class CopyTextClickListener implements View.OnClickListener {
    CopyTextClickListener(Activity_Text_Show activity_text_show) {
        activity = activity_text_show;
    }

    @Override
    public final void onClick(View view) {
        // The target path and the editor both come from static fields of Activity_Text_Show, so
        // the save happens before finish closes the screen.
        TouchFileUtils.saveText(Activity_Text_Show.filePath, Activity_Text_Show.textEditor.getText().toString());
        activity.finish();
    }

    final Activity_Text_Show activity;
}

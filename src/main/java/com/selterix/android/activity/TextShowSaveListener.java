/*
 * Save handler for the script text screen. It hides the keyboard and writes the editor's text to
 * scriptPath through TouchFileUtils. It posts FILE_CHANGE on the default EventBus only when
 * mainScriptRefresh is set, then closes the screen.
 */
package com.selterix.android.activity;

import android.view.View;

import com.selterix.android.util.FileEvent;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.baselib.utils.FileUtils;

class TextShowSaveListener implements View.OnClickListener {
    final Activity_Script_Text_Show show;

    TextShowSaveListener(Activity_Script_Text_Show show) {
        this.show = show;
    }

    @Override
    public void onClick(View v) {
        FileUtils.hideKeyboard(show, v);
        TouchFileUtils.saveText(show.scriptPath,
                show.editor.getText().toString());
        // When the flag is clear, the text is still saved but no change event is sent.
        if (show.mainScriptRefresh) {
            org.greenrobot.eventbus.EventBus.getDefault().post(FileEvent.FILE_CHANGE);
        }
        show.finish();
    }
}

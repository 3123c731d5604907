/*
 * Watches key presses in the text editor and, after Enter or Delete, posts a runnable that redraws
 * the line-number gutter.
 */
package com.selterix.android.activity;

import android.view.KeyEvent;
import android.view.View;

import com.selterix.baselib.utils.LogUtils;

class TextKeyListener implements View.OnKeyListener {
    final Activity_Text_Show activity;

    TextKeyListener(Activity_Text_Show activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // 66 is KeyEvent.KEYCODE_ENTER and 67 is KEYCODE_DEL. Posting to the editor defers the
        // recount until after this event has been handled.
        if (i == 66) {
            LogUtils.logInfo(activity.tag, "敲回车了");
            Activity_Text_Show.textEditor.post(new EnterKeyLineUpdater(this));
        } else if (i == 67) {
            LogUtils.logInfo(activity.tag, "敲删除键了");
            Activity_Text_Show.textEditor.post(new DeleteKeyLineUpdater(this));
        }
        // Returning false leaves the key to the editor, so the text still changes.
        return false;
    }

}

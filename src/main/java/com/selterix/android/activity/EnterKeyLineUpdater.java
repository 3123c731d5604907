/*
 * Rebuilds the line-number gutter after an Enter key press by writing one number per editor line
 * into the linetext view. For example, four lines give "1\r\n2\r\n3\r\n4\r\n".
 */
package com.selterix.android.activity;

import android.widget.TextView;

import com.selterix.android.R;

class EnterKeyLineUpdater implements Runnable {
    final TextKeyListener parent;

    EnterKeyLineUpdater(TextKeyListener textKeyListener) {
        parent = textKeyListener;
    }

    @Override
    public final void run() {
        String linenumber = "";
        for (int i = 0; i < Activity_Text_Show.textEditor.getLineCount(); i++) {
            linenumber = linenumber + (i + 1) + "\r\n";
        }
        // The view is looked up again on each run and saved on the activity's titleView field.
        parent.activity.titleView = (TextView) parent.activity.findViewById(R.id.linetext);
        parent.activity.titleView.setText(linenumber);
    }

}

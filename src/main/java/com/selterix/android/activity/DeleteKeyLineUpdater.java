/*
 * Rebuilds the line-number gutter after a delete key press by writing one number per editor line
 * into the linetext view. For example, three lines give "1\r\n2\r\n3\r\n".
 */
package com.selterix.android.activity;

import android.widget.TextView;

import com.selterix.android.R;

class DeleteKeyLineUpdater implements Runnable {
    final TextKeyListener parent;

    DeleteKeyLineUpdater(TextKeyListener textKeyListener) {
        parent = textKeyListener;
    }

    @Override
    public final void run() {
        String list = "";
        for (int i = 0; i < Activity_Text_Show.textEditor.getLineCount(); i++) {
            list = list + (i + 1) + "\r\n";
        }
        // The view is looked up again on each run and stored on the activity's titleView field.
        parent.activity.titleView = (TextView) parent.activity.findViewById(R.id.linetext);
        parent.activity.titleView.setText(list);

    }

}

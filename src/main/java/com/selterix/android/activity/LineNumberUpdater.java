/*
 * Fills the linetext gutter with one number per line of the shared static editor. For example, two
 * lines give "1\r\n2\r\n". The output is the same as the key-driven updaters, but this runnable
 * holds the activity directly instead of going through TextKeyListener.
 */
package com.selterix.android.activity;

import android.widget.TextView;

import com.selterix.android.R;

class LineNumberUpdater implements Runnable {
    LineNumberUpdater(Activity_Text_Show activity_text_show) {
        activity = activity_text_show;
    }

    @Override
    public final void run() {
        String linenumber = "";
        for (int i = 0; i < Activity_Text_Show.textEditor.getLineCount(); i++) {
            linenumber = linenumber + (i + 1) + "\r\n";
        }
        activity.titleView = (TextView) activity.findViewById(R.id.linetext);
        activity.titleView.setText(linenumber);
    }

    final Activity_Text_Show activity;
}

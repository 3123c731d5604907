/*
 * Dismisses the dialog on any button press and does nothing further.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

class LogDismissListener implements DialogInterface.OnClickListener {
    final Activity_Log log;

    LogDismissListener(Activity_Log log) {
        this.log = log;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}

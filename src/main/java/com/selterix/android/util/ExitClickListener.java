/*
 * Dialog button handler that always closes the dialog and, when built with exit true, finishes the
 * activity and then ends the whole process with System.exit(0).
 */
package com.selterix.android.util;

import android.content.DialogInterface;

import com.selterix.android.activity.Activity_Base;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final Activity_Base activity;
    final boolean exit;

    ExitClickListener(boolean exit, Activity_Base activity) {
        this.exit = exit;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.exit) {
            this.activity.finish();
            System.exit(0);
        }
    }
}

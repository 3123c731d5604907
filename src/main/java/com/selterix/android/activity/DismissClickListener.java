/*
 * Dialog button listener for CloudBackupActivity that only dismisses the dialog; the held activity
 * is never used.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final CloudBackupActivity activity;

    DismissClickListener(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

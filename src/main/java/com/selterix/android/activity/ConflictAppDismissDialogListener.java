package com.selterix.android.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog with no other effect, for any button.
 */
class ConflictAppDismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConflictAppDismissDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}

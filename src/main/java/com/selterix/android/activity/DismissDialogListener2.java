package com.selterix.android.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog with no other effect, for any button.
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}

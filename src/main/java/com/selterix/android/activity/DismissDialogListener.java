/*
 * Ignore button of the date error dialog from MainDateErrorHandler; it only dismisses the dialog
 * and leaves the date settings untouched.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainDateErrorHandler parent;

    DismissDialogListener(MainDateErrorHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dialog button handler that runs the shared confirm action for the main screen and then closes
 * the dialog.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

import com.selterix.baselib.helper.DialogActionHelper;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConfirmDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The helper runs first, while the dialog is still showing.
        DialogActionHelper.getInstance().onConfirm(activity);
        dialog.dismiss();
    }
}

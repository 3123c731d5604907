/*
 * Cancel button of the trial reset prompt. It only dismisses the dialog and leaves the stored
 * trial flag unchanged.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

class MoreDialogDismissListener4 implements DialogInterface.OnClickListener {

    final TrialResetClickListener owner;

    MoreDialogDismissListener4(TrialResetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

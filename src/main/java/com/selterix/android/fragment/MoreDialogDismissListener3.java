package com.selterix.android.fragment;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog.
 */
class MoreDialogDismissListener3 implements DialogInterface.OnClickListener {

    final MoreFragment fragment;

    MoreDialogDismissListener3(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

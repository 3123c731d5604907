/*
 * Dialog button listener that only dismisses the dialog it was clicked in, whichever button was
 * pressed; the fragment is held but unused.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

class MoreDialogDismissListener implements DialogInterface.OnClickListener {

    final MoreFragment fragment;

    MoreDialogDismissListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package com.selterix.android.fragment;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog.
 */
class LogoutNoticeDismissListener implements DialogInterface.OnClickListener {

    final MoreFragment fragment;

    LogoutNoticeDismissListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

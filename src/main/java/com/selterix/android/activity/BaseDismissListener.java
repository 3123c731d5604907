/*
 * Dialog button handler that only dismisses the dialog, whatever button index is passed in.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

class BaseDismissListener implements DialogInterface.OnClickListener {
    final Activity_Base activity;

    BaseDismissListener(Activity_Base activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

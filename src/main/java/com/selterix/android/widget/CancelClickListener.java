package com.selterix.android.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * MessageDialogBuilder's cancel button. A plain listener gets BUTTON_NEGATIVE and closes the
 * dialog itself; otherwise the builder listener runs and the dialog is dismissed.
 */
class CancelClickListener implements View.OnClickListener {
    final MessageDialogBuilder owner;
    final ThemedDialog dialog;

    CancelClickListener(MessageDialogBuilder builder, ThemedDialog dialog) {
        this.owner = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (owner.cancelListener != null) {
            owner.cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        } else {
            if (owner.negativeClickListener != null) {
                owner.negativeClickListener.onClick(owner, v);
            }
            dialog.dismiss();
        }
    }
}

package com.selterix.android.widget;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * MessageDialogBuilder's confirm button. An input dialog hands the typed text to its
 * DialogCallback; a plain listener gets 1 as which when the dialog's checkbox is ticked, else
 * BUTTON_POSITIVE. Both close the dialog themselves; a builder listener does not, so the dialog
 * is dismissed after it.
 */
class ConfirmClickListener implements View.OnClickListener {
    final MessageDialogBuilder owner;
    final CheckBox checkBox;
    final ThemedDialog dialog;
    final EditText input;

    ConfirmClickListener(MessageDialogBuilder builder, CheckBox checkBox, ThemedDialog dialog, EditText input) {
        this.owner = builder;
        this.checkBox = checkBox;
        this.dialog = dialog;
        this.input = input;
    }

    public void onClick(View v) {
        if (owner.confirmCallback != null) {
            owner.confirmCallback.onConfirm(dialog, input.getText().toString());
        } else if (owner.confirmListener != null) {
            owner.confirmListener.onClick(dialog, checkBox.isChecked() ? 1 : DialogInterface.BUTTON_POSITIVE);
        } else {
            if (owner.positiveClickListener != null) {
                owner.positiveClickListener.onClick(owner, v);
            }
            dialog.dismiss();
        }
    }
}

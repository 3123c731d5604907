package com.selterix.android.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.selterix.android.R;

/**
 * Callback of MessageDialogBuilder's input dialogs: gets the text typed into the dialog's input.
 * It closes the dialog itself when the text is accepted.
 */
public interface DialogCallback extends DialogInterface.OnClickListener {

    void onConfirm(DialogInterface dialog, String text);

    /**
     * Set as an option button's listener, it reads the input of the dialog and passes it on.
     */
    @Override
    default void onClick(DialogInterface dialog, int which) {
        EditText input = (EditText) ((Dialog) dialog).findViewById(R.id.input);
        onConfirm(dialog, input == null ? "" : input.getText().toString());
    }
}

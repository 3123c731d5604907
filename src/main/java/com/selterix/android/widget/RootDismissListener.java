package com.selterix.android.widget;

import android.view.View;

/**
 * Set only on cancelable dialogs: a click on the root, outside the dialog's card, cancels it.
 */
class RootDismissListener implements View.OnClickListener {
    final MessageDialogBuilder owner;
    final ThemedDialog dialog;

    RootDismissListener(MessageDialogBuilder builder, ThemedDialog dialog) {
        this.owner = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.cancel();
    }
}

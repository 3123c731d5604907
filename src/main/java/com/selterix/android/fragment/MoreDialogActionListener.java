/*
 * Click listener that opens the fragment's second confirm dialog and then dismisses the current
 * one. showConfirmDialog2 runs first, so the new dialog is requested while the old one is still
 * showing.
 */
package com.selterix.android.fragment;

import android.app.Dialog;
import android.view.View;

class MoreDialogActionListener implements View.OnClickListener {

    final MoreFragment fragment;
    final Dialog dialog;

    MoreDialogActionListener(MoreFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        fragment.showConfirmDialog2();
        dialog.dismiss();
    }
}

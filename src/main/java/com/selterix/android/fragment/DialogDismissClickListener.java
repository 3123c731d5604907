/*
 * Click listener that only dismisses the dialog it was built with; the fragment reference is
 * stored but not used here.
 */
package com.selterix.android.fragment;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final MoreFragment fragment;
    final Dialog dialog;

    DialogDismissClickListener(MoreFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

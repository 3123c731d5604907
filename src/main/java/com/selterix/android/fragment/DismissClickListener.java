/*
 * Dialog button handler whose only action is to close the dialog. The MoreFragment it is given is
 * stored but never read here.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final MoreFragment fragment;

    DismissClickListener(final MoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

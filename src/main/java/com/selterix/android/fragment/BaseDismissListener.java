/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

class BaseDismissListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;

    BaseDismissListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

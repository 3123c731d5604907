/*
 * Dialog button handler for the script fragment that closes the dialog and has no other effect.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final ScriptFragment fragment;

    DismissListener(ScriptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

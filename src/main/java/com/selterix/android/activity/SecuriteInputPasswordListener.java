/*
 * Dismisses the current dialog and then opens ActivityMoreSecurite's password input dialog,
 * passing along the view this listener was built with.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;
import android.view.View;

class SecuriteInputPasswordListener implements DialogInterface.OnClickListener {
    final ActivityMoreSecurite securite;
    final View view;

    SecuriteInputPasswordListener(ActivityMoreSecurite securite, View view) {
        this.securite = securite;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.securite.inputPasswordDialog(this.view);
    }
}

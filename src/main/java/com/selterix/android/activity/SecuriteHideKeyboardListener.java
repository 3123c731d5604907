/*
 * Button handler that hides the soft keyboard through the view passed at construction and then
 * dismisses the dialog, so the keyboard does not stay open after the dialog closes.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;
import android.view.View;

import com.selterix.baselib.utils.FileUtils;

class SecuriteHideKeyboardListener implements DialogInterface.OnClickListener {
    final ActivityMoreSecurite securite;
    final View view;

    SecuriteHideKeyboardListener(ActivityMoreSecurite securite, View view) {
        this.securite = securite;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileUtils.hideKeyboard(this.view);
        dialog.dismiss();
    }
}

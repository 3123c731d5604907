/*
 * Closes the dialog shown for a page's JavaScript alert when its confirm button is pressed; no
 * other action follows.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

class RegisterAlertOkListener implements DialogInterface.OnClickListener {
    final RegisterWebChromeClient chromeClient;

    RegisterAlertOkListener(RegisterWebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Quit button handler that dismisses the dialog and ends the whole process through System.exit(0),
 * without unregistering anything first.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

class LoginQuitListener implements DialogInterface.OnClickListener {
    final Activity_Login login;

    LoginQuitListener(Activity_Login login) {
        this.login = login;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        System.exit(0);
        login.finish();
    }
}

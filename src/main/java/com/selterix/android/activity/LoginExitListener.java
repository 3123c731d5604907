/*
 * Exit button handler: dismisses the dialog, unregisters the login activity from BeanListener,
 * then ends the process with System.exit(0).
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

import com.selterix.baselib.listener.BeanListener;

class LoginExitListener implements DialogInterface.OnClickListener {
    final Activity_Login login;

    LoginExitListener(Activity_Login login) {
        this.login = login;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            BeanListener.getInstance().unregister(this.login);
            System.exit(0);
            login.finish();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

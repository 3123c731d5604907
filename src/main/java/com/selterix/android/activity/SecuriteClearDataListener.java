/*
 * Confirm handler for the clear-data dialog: it closes the dialog first, then starts a WeChat
 * login refresh whose results go to SecuriteClearDataCallback, which reads the activity back
 * through this listener.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

import com.selterix.android.rx.ResultCallback;
import com.selterix.android.util.LoginUtils;

class SecuriteClearDataListener implements DialogInterface.OnClickListener {
    final ActivityMoreSecurite securite;

    SecuriteClearDataListener(ActivityMoreSecurite securite) {
        this.securite = securite;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ResultCallback callback = new SecuriteClearDataCallback(this);
        LoginUtils.refreshWechatLogin(callback);
    }
}

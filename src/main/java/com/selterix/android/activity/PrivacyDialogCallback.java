/*
 * Handles the privacy prompt: agreeing records ISPRIVACY and, unless ISPRIVACYMANAGEMENT is
 * already true (a missing flag counts as false), goes on to the management dialog; disagreeing
 * finishes the login activity.
 */
package com.selterix.android.activity;

import com.selterix.android.widget.PrivacyAlertListener;
import com.selterix.baselib.utils.AppInitializer;

class PrivacyDialogCallback implements PrivacyAlertListener {
    final Activity_Login login;

    PrivacyDialogCallback(Activity_Login login) {
        this.login = login;
    }

    @Override
    public void onAgree() {
        AppInitializer.putBoolean("ISPRIVACY", true);
        if (!AppInitializer.getBoolean("ISPRIVACYMANAGEMENT", false)) {
            login.showPrivacyManagementDialog();
        }
    }

    @Override
    public void onDisagree() {
        login.finish();
    }
}

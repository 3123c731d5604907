/*
 * Records the privacy-management choice and then initializes the app either way.
 */
package com.selterix.android.activity;

import com.selterix.android.widget.PrivacyManagementListener;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.ConfigStore;

class PrivacyManagementCallback implements PrivacyManagementListener {

    final Activity_Login login;

    PrivacyManagementCallback(Activity_Login login) {
        this.login = login;
    }

    @Override
    public void onAllow() {
        // Both branches set ISPRIVACYMANAGEMENT, the flag PrivacyDialogCallback reads before
        // showing this dialog, while PRIVACY_RIGHTS_MANAGEMENT in ConfigStore keeps the actual
        // choice.
        AppInitializer.putBoolean("ISPRIVACYMANAGEMENT", true);
        String str = "PRIVACY_RIGHTS_MANAGEMENT";
        ConfigStore.getInstance().putBoolean(str, true);
        this.login.initApp();
    }

    @Override
    public void onDeny() {
        String str = "ISPRIVACYMANAGEMENT";
        AppInitializer.putBoolean(str, true);
        str = "PRIVACY_RIGHTS_MANAGEMENT";
        // Denying stores false but still goes on to initApp.
        ConfigStore.getInstance().putBoolean(str, false);
        this.login.initApp();
    }
}

/*
 * Answer handler for the privacy rights alert: either choice saves the answer under
 * PRIVACY_RIGHTS_MANAGEMENT, copies it to the settings screen and sets the management switch to
 * match.
 */
package com.selterix.android.activity;

import com.selterix.android.widget.PrivacyAlertListener;
import com.selterix.baselib.utils.ConfigStore;

class PrivacyRightsListener implements PrivacyAlertListener {
    final PreferencesActivity activity;

    PrivacyRightsListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgree() {
        ConfigStore.getInstance().put("PRIVACY_RIGHTS_MANAGEMENT", true);
        activity.privacyManagement = true;
        // The switch is set from the field just updated, so the switch, the field and the stored
        // flag all agree.
        activity.mManagement_sb_window.setChecked(activity.privacyManagement);
    }

    @Override
    public void onDisagree() {
        // Disagreeing stores false, so the switch ends up unchecked.
        ConfigStore.getInstance().put("PRIVACY_RIGHTS_MANAGEMENT", false);
        activity.privacyManagement = false;
        activity.mManagement_sb_window.setChecked(activity.privacyManagement);
    }
}

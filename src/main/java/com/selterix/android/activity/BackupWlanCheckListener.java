/*
 * Saves the state of a switch on the cloud backup screen to ConfigStore under a fixed key each
 * time the user toggles it.
 */
package com.selterix.android.activity;

import android.widget.CompoundButton;

import com.selterix.baselib.utils.ConfigStore;

class BackupWlanCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CloudBackupActivity activity;

    BackupWlanCheckListener(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The key is spelled exactly as stored, so readers must use the same string.
        ConfigStore.getInstance().put("SCRIPT_WLAN_BACKEUP", isChecked);
    }
}

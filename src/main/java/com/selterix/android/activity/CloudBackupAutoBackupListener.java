/*
 * Persists the auto-backup switch: every check change writes the new state to ConfigStore under
 * SCRIPT_AUTO_BACKEUP, so code reading that key sees the latest switch position.
 */
package com.selterix.android.activity;

import android.widget.CompoundButton;

import com.selterix.baselib.utils.ConfigStore;

class CloudBackupAutoBackupListener implements CompoundButton.OnCheckedChangeListener {

    CloudBackupAutoBackupListener(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ConfigStore.getInstance().putBoolean("SCRIPT_AUTO_BACKEUP", checked);
    }

    final CloudBackupActivity activity;
}

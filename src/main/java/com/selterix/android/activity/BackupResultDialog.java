package com.selterix.android.activity;

import android.app.Activity;

import com.selterix.android.bean.BackupData;
import com.selterix.android.widget.BackupDialog;

/**
 * Result dialog whose confirm action depends on the fallback flag of the action that opened it.
 */
class BackupResultDialog extends BackupDialog {
    final BackupInfoAction parent;
    final BackupData data;

    BackupResultDialog(BackupInfoAction parent, Activity activity, boolean allowFallback, BackupData data) {
        super(activity, allowFallback);
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void onConfirm() {
        // Opened from "back up now", confirming uploads a new backup instead of restoring from
        // data that may not be real.
        if (parent.allowFallback) {
            parent.activity.loadBackupInfo();
        } else {
            parent.activity.restoreBackup(data);
        }
    }
}

package com.selterix.android.activity;

import com.selterix.android.R;

import a.d.b;

class BackupStartCallback implements b {
    final CloudBackupActivity activity;

    BackupStartCallback(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        this.activity.showLoading(this.activity.getString(R.string.wait_for_cloudbackup));
    }

}

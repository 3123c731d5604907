/*
 * Runs when a cloud backup starts and shows the activity's loading indicator with the
 * wait-for-backup text. BackupErrorCallback hides it again on failure.
 */
package com.selterix.android.activity;

import com.selterix.android.R;

import rx.functions.Action0;

class BackupStartCallback implements Action0 {
    final CloudBackupActivity activity;

    BackupStartCallback(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        this.activity.showLoading(this.activity.getString(R.string.wait_for_cloudbackup));
    }

}

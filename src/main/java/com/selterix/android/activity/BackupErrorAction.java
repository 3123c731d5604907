/*
 * Error handler for the delete request started by BackupConfirmClickListener: it hides loading,
 * resets the last-backup label to the default text, and picks a failure message by whether the
 * network is available.
 */
package com.selterix.android.activity;

import com.selterix.android.R;
import com.selterix.android.util.NetworkUtils;

import java.util.Locale;

import rx.functions.Action1;

class BackupErrorAction implements Action1<Throwable> {
    final BackupConfirmClickListener parent;

    BackupErrorAction(BackupConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void call(Throwable throwable) {
        parent.activity.hideLoading();
        parent.activity.tvBackupTime.setText(String.format(Locale.getDefault(), parent.activity.getString(R.string.cloud_last_backup_time), parent.activity.getString(R.string.device_defaults)));
        // With no connectivity the acquire-failed text is shown; with a network present the
        // request itself is reported as failed.
        if (!NetworkUtils.isNetworkAvailable(parent.activity.context)) {
            parent.activity.showMessage(parent.activity.getString(R.string.network_acquire_failed));
        } else {
            parent.activity.showMessage(parent.activity.getString(R.string.network_request_failed));
        }
    }
}

/*
 * Handles a failed cloud-backup request for CloudBackupActivity. It hides the loading indicator,
 * then shows a no-network message when the device is offline and a generic backup-failure message
 * otherwise.
 */
package com.selterix.android.activity;

import com.selterix.android.R;
import com.selterix.android.util.NetworkUtils;

import rx.functions.Action1;

class BackupErrorCallback implements Action1 {
    final CloudBackupActivity activity;

    BackupErrorCallback(CloudBackupActivity activity) {
        this.activity = activity;
    }

    public void handleBackupError(Throwable error) {
        activity.hideLoading();
        if (!NetworkUtils.isNetworkAvailable(activity.context)) {
            activity.showMessage(R.string.http_error_nonetwork);
            return;
        }
        activity.showMessage(R.string.tip_can_not_recierve_backup);
    }

    @Override
    public void call(Object o) {
        // RxJava passes the error in as Object, so a value that is not a Throwable fails here with
        // ClassCastException.
        handleBackupError((Throwable) o);
    }

}

/*
 * Error handler for requests made from CloudBackupActivity: it hides loading, shows the default
 * text in the last-backup label, and reports a failure whose message depends on network
 * availability.
 */
package com.selterix.android.activity;

import com.selterix.android.R;
import com.selterix.android.util.NetworkUtils;

import java.util.Locale;

import rx.functions.Action1;

class CloudErrorAction implements Action1<Throwable> {
    final CloudBackupActivity activity;

    CloudErrorAction(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        activity.hideLoading();
        activity.tvBackupTime.setText(String.format(Locale.getDefault(), activity.getString(R.string.cloud_last_backup_time), activity.getString(R.string.device_defaults)));
        // Offline devices see the acquire-failed text; otherwise the request is reported as
        // failed.
        if (!NetworkUtils.isNetworkAvailable(activity.context)) {
            activity.showMessage(activity.getString(R.string.network_acquire_failed));
        } else {
            activity.showMessage(activity.getString(R.string.network_request_failed));
        }
    }
}

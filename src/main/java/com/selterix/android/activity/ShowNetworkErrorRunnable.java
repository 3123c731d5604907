/*
 * Runs on the main thread after a false backup check. It shows the acquire-failed toast when no
 * network is available, and otherwise a request-failed toast asking the user to try again.
 */
package com.selterix.android.activity;

import com.selterix.android.R;
import com.selterix.android.util.NetworkUtils;

class ShowNetworkErrorRunnable implements Runnable {
    final LocalBackupCheckListener parent;

    ShowNetworkErrorRunnable(LocalBackupCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!NetworkUtils.isNetworkAvailable(parent.activity.context)) {
            parent.activity.showToast(R.string.network_acquire_failed);
        } else {
            parent.activity.showToast(R.string.network_request_failed_try_again);
        }
    }
}

/*
 * Action run from a CloudBackupActivity Rx chain; its body shows the loading indicator.
 */
package com.selterix.android.activity;

import rx.functions.Action0;

class HideLoadingAction implements Action0 {
    final CloudBackupActivity activity;

    HideLoadingAction(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.showLoading();
    }
}

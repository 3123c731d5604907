/*
 * Shows the activity's loading indicator when the delete request is subscribed, reaching the
 * activity through the confirm listener.
 */
package com.selterix.android.activity;

import rx.functions.Action0;

class BackupStartAction implements Action0 {
    final BackupConfirmClickListener parent;

    BackupStartAction(BackupConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void call() {
        parent.activity.showLoading();
    }
}

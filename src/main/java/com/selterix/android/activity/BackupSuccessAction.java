/*
 * Handles the delete response: loading is hidden and the server message is shown whatever the
 * outcome.
 */
package com.selterix.android.activity;

import com.selterix.android.R;
import com.selterix.android.bean.BaseData;

import java.util.Locale;

import rx.functions.Action1;

class BackupSuccessAction implements Action1<BaseData> {
    final BackupConfirmClickListener parent;

    BackupSuccessAction(BackupConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void call(BaseData data) {
        parent.activity.hideLoading();
        parent.activity.showMessage(data.getMSG());
        // Only an OK response resets the last-backup label to the default text; a failed one
        // leaves the previous date in place.
        if (data.getISOK()) {
            parent.activity.tvBackupTime.setText(String.format(Locale.getDefault(), parent.activity.getString(R.string.cloud_last_backup_time), parent.activity.getString(R.string.device_defaults)));
        }
    }
}

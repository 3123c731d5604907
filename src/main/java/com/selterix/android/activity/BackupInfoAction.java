/*
 * Receives the backup info response and builds a BackupData from it, adding the local config and
 * script counts held by the activity. When the response is not OK, allowFallback fills every
 * remote field with the default text instead of showing the server message. showDialog then
 * chooses between writing the backup date into the last-backup label and opening a
 * BackupResultDialog with the data.
 */
package com.selterix.android.activity;

import com.selterix.android.R;
import com.selterix.android.bean.BackupData;
import com.selterix.android.bean.BaseData;

import java.util.Locale;

import rx.functions.Action1;

class BackupInfoAction implements Action1<BaseData<BackupData>> {
    final CloudBackupActivity activity;
    /**
     * When true, a failed response still yields data made of default text.
     */
    final boolean allowFallback;
    /**
     * Selects dialog output over updating the time label.
     */
    final boolean showDialog;

    BackupInfoAction(CloudBackupActivity activity, boolean allowFallback, boolean showDialog) {
        this.activity = activity;
        this.allowFallback = allowFallback;
        this.showDialog = showDialog;
    }

    @Override
    public void call(BaseData<BackupData> data) {
        activity.hideLoading();
        // Stays null when the response fails and no fallback is allowed, which skips both outputs
        // below.
        BackupData backupData = null;
        if (data.getISOK()) {
            backupData = data.getData();
            // Counts are stored as strings, for example a configFileCount of 3 becomes "3".
            backupData.setLocal_config_count(String.valueOf(activity.configFileCount));
            backupData.setLocal_script_count(String.valueOf(activity.scriptFileCount));
        } else {
            if (allowFallback) {
                backupData = new BackupData();
                backupData.setConfig_count(activity.getString(R.string.device_defaults));
                backupData.setScript_count(activity.getString(R.string.device_defaults));
                backupData.setDate(activity.getString(R.string.device_defaults));
                backupData.setLocal_config_count(String.valueOf(activity.configFileCount));
                backupData.setLocal_script_count(String.valueOf(activity.scriptFileCount));
            } else {
                activity.showMessage(data.getMSG());
            }
        }
        // Once data exists, exactly one of this branch and the next one runs.
        if (!showDialog && (backupData != null)) {
            activity.tvBackupTime.setText(String.format(Locale.getDefault(), activity.getString(R.string.cloud_last_backup_time), backupData.getDate()));
        }
        if (showDialog && (backupData != null)) {
            new BackupResultDialog(this, activity, allowFallback, backupData).setData(backupData).show();
        }
    }
}

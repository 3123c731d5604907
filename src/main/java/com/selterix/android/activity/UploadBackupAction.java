/*
 * Uploads the zipped backup from the cloud backup screen. Given the path map from
 * BackupZipOnSubscribe, it posts both zip files with the device id, local counts and token, and
 * UploadCallback takes the response. An empty map means zipping failed, so it hides loading and
 * shows a toast instead.
 */
package com.selterix.android.activity;

import com.lzy.okgo.OkGo;
import com.selterix.android.ApiConstants;
import com.selterix.android.R;
import com.selterix.android.bean.BaseData;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.NetworkUtils;
import com.selterix.baselib.utils.ConfigStore;

import java.io.File;
import java.util.Map;

import rx.functions.Action1;

class UploadBackupAction implements Action1<Map<String, String>> {
    final CloudBackupActivity activity;

    UploadBackupAction(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Map<String, String> map) {
        activity.showLoadingMessage(activity.getString(R.string.running_backup_cloud));
        if (!map.isEmpty()) {
            // sysId uses the stored device id, or ApiConstants.DEVICE_SIGNATURE when none is
            // stored. The counts are the activity's local file counts.
            OkGo.<BaseData>post("https://client-account.example/api/backup-local-data")
                    .headers("sysId", ConfigStore.getInstance().get("getDeviceID",
                            ApiConstants.DEVICE_SIGNATURE))
                    .params("script_count", activity.scriptFileCount)
                    .params("config_count", activity.configFileCount)
                    .params("token", LoginUtils.getToken())
                    .params("file_script", new File(map.get("file_script")))
                    .params("file_config", new File(map.get("file_config")))
                    .execute(new UploadCallback(this, BaseData.class));
        } else {
            // No request is made, so no callback will hide the loading message; it is hidden here.
            activity.hideLoading();
            // An empty map with no network shows the acquire-failed toast; with a network present
            // it is reported as a backup error.
            if (!NetworkUtils.isNetworkAvailable(activity.context)) {
                activity.showToast(R.string.network_acquire_failed);
            } else {
                activity.showToast(R.string.backup_cloud_err);
            }
        }
    }
}

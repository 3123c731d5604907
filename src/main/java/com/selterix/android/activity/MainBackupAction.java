/*
 * Uploads the backup zips from the main screen. It shows a loading message, then posts both zip
 * files to the backup endpoint with the device id header, the script and config counts and the
 * login token, and lets BaseDataCallback handle the response.
 */
package com.selterix.android.activity;

import com.lzy.okgo.OkGo;
import com.selterix.android.ApiConstants;
import com.selterix.android.R;
import com.selterix.android.bean.BaseData;
import com.selterix.android.util.LoginUtils;
import com.selterix.baselib.utils.ConfigStore;

import java.io.File;
import java.util.Map;

import rx.functions.Action1;

/**
 * Main screen upload of the two zips. On an empty map nothing is sent and the loading message is
 * hidden again.
 */
class MainBackupAction implements Action1<Map<String, String>> {
    final MainActivity activity;

    MainBackupAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Map<String, String> map) {
        // The message is shown before the map check, so even the empty case shows it briefly.
        activity.showLoadingMessage(activity.getString(R.string.running_backup_cloud));
        if (!map.isEmpty()) {
            // The sysId header falls back to ApiConstants.DEVICE_SIGNATURE when no device id is
            // stored. map.get runs only on a non-empty map, which BackupZipOnSubscribe fills with
            // both keys together.
            OkGo.<BaseData>post("https://client-account.example/api/backup-local-data")
                    .headers("sysId", ConfigStore.getInstance().get("getDeviceID",
                            ApiConstants.DEVICE_SIGNATURE))
                    .params("script_count", activity.scriptFileCount)
                    .params("config_count", activity.configFileCount)
                    .params("token", LoginUtils.getToken())
                    .params("file_script", new File(map.get("file_script")))
                    .params("file_config", new File(map.get("file_config")))
                    .execute(new BaseDataCallback(this, BaseData.class));
        } else {
            // No request callback will run to hide it.
            activity.hideLoading();
        }
    }
}

/*
 * Reacts to a boolean result on the cloud backup screen. When the result is true, it reads the
 * backup listing saved by BackupZipOnSubscribe from ConfigStore and, if the listing has entries,
 * starts downloading them on the main thread. When the result is false, it shows a network message
 * on the main thread.
 */
package com.selterix.android.activity;

import android.os.Handler;
import android.os.Looper;

import com.selterix.android.bean.TSPDownloadBean;
import com.selterix.android.util.BooleanCallback;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.JsonUtils;

import java.util.List;

class LocalBackupCheckListener implements BooleanCallback {
    final CloudBackupActivity activity;

    LocalBackupCheckListener(CloudBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isBackupOn) {
        if (isBackupOn) {
            String json = ConfigStore.getInstance().get("BACKUP_CLOUD_TSP", "{}");
            TSPDownloadBean mBackupBean = JsonUtils.fromJson(json, TSPDownloadBean.class);
            if (mBackupBean != null) {
                List<TSPDownloadBean.ListEntity> list = mBackupBean.getList();
                // A null or empty list means there is nothing to restore, and no message is shown.
                if (list != null && !list.isEmpty()) {
                    // UI work is posted to the main looper so it runs on the main thread whichever
                    // thread delivers this result.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new RefreshListRunnable(this, list));
                }
            }
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new ShowNetworkErrorRunnable(this));
        }
    }
}

/*
 * Handles the backup upload response for UploadBackupAction. Both outcomes hide loading. A failure
 * shows a toast chosen by network state, and a success refreshes the backup state and shows the
 * server message.
 */
package com.selterix.android.activity;

import com.lzy.okgo.model.Response;
import com.selterix.android.R;
import com.selterix.android.bean.BaseData;
import com.selterix.android.util.JsonCallback;
import com.selterix.android.util.NetworkUtils;

class UploadCallback extends JsonCallback<BaseData> {
    final UploadBackupAction parent;

    UploadCallback(UploadBackupAction parent, Class<BaseData> aClass) {
        super(aClass);
        this.parent = parent;
    }

    @Override
    public void onError(Response<BaseData> response) {
        // The JsonCallback error handling runs first, before the screen is updated.
        super.onError(response);
        parent.activity.hideLoading();
        // The same network check as in UploadBackupAction picks between the acquire-failed and
        // backup-error toasts.
        if (!NetworkUtils.isNetworkAvailable(parent.activity.context)) {
            parent.activity.showToast(R.string.network_acquire_failed);
        } else {
            parent.activity.showToast(R.string.backup_cloud_err);
        }
    }

    @Override
    public void onSuccess(Response<BaseData> response) {
        parent.activity.hideLoading();
        parent.activity.refreshBackupState(false, true);
        // The body's message is shown as the server sent it; its ISOK flag is not checked here.
        parent.activity.showMessage(response.body().getMSG());
    }
}

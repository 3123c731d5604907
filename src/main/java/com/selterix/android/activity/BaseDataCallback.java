package com.selterix.android.activity;

import com.selterix.android.bean.BaseData;
import com.selterix.android.util.JsonCallback;

/**
 * Response callback for the backup request, bound to the owning MainBackupAction.
 */
class BaseDataCallback extends JsonCallback<BaseData> {
    final MainBackupAction owner;

    BaseDataCallback(MainBackupAction owner, Class type) {
        super(type);
        this.owner = owner;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<BaseData> response) {
        // Delegates straight to the base handling, so the override adds nothing beyond it.
        super.onError(response);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<BaseData> response) {
    }
}

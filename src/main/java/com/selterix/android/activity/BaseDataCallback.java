package com.selterix.android.activity;

import com.selterix.android.bean.BaseData;
import com.selterix.android.util.JsonCallback;

/**
 * Response callback for the backup request, bound to the owning MainBackupAction; either way it
 * hides the loading message that the action showed.
 */
class BaseDataCallback extends JsonCallback<BaseData> {
    final MainBackupAction owner;

    BaseDataCallback(MainBackupAction owner, Class type) {
        super(type);
        this.owner = owner;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<BaseData> response) {
        super.onError(response);
        owner.activity.hideLoading();
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<BaseData> response) {
        owner.activity.hideLoading();
    }
}

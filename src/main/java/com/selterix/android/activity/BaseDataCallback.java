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
    public void b(com.b.a.j.i<BaseData> response) {
        // Delegates straight to the base handling, so the override adds nothing beyond it.
        super.b(response);
    }

    @Override
    public void c(com.b.a.j.i<BaseData> response) {
    }
}

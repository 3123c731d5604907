package com.selterix.android.activity;

import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.ShareManageListBean;

import a.d.c;

/**
 * Shows the shared script list, or the server message when ISOK is false.
 */
class ShareListLoadAction implements c {
	final SharingMyScriptActivity activity;

	ShareListLoadAction(SharingMyScriptActivity activity) {
		this.activity = activity;
	}
	public void onShareListLoaded(BaseData<ShareManageListBean> data){
        if (data.getISOK()){
            activity.showScripts(data.getData());
        } else {
            activity.showToast(data.getMSG());
        }
    }

    @Override
    public void call(Object o) {
        onShareListLoaded((BaseData<ShareManageListBean>) o);
    }
}

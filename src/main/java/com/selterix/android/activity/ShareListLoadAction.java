/*
 * Passes a loaded share list to SharingMyScriptActivity.showScripts when the response reports
 * success. A failed status instead shows the server message as a toast and leaves the list as it
 * was.
 */
package com.selterix.android.activity;

import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.ShareManageListBean;

import rx.functions.Action1;

class ShareListLoadAction implements Action1 {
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

/*
 * Handles the server's reply to a confirmed share deletion. On success it removes the matching row
 * from SharingMyScriptActivity's scripts, refreshes the view and adapter, and posts
 * REFRESH_SHARE_ME_ADAPTER on the default EventBus. The server message is shown as a toast in
 * every case.
 */
package com.selterix.android.activity;

import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.ShareManageListBean;
import com.selterix.android.util.RefreshType;

import rx.functions.Action1;

class ShareDeleteResultAction implements Action1 {
	final ShareDeleteConfirmListener confirmListener;

	ShareDeleteResultAction(ShareDeleteConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}
	public void onDeleted(BaseData data){
        // Only a share the server stopped loses its row, found by its id and mid, since the list
        // may have changed since the dialog opened.
        if (data.getISOK() && confirmListener.activity.scripts!=null && !confirmListener.activity.scripts.isEmpty()){
            for (int i = 0; i < confirmListener.activity.scripts.size(); i++) {
                ShareManageListBean.ScriptsEntity entity = confirmListener.activity.scripts.get(i);
                // Ids are compared as strings, so the entity values go through String.valueOf;
                // e.g. id 42 matches shareId "42".
                if (confirmListener.shareId.equals(String.valueOf(entity.getId()))
                        && confirmListener.userId.equals(String.valueOf(entity.getMid()))) {
                    confirmListener.activity.scripts.remove(i);
                    // Stopping at the first match removes a single row and avoids index shifts
                    // inside the loop.
                    break;
                }
            }
            confirmListener.activity.showScripts(null);
            confirmListener.activity.adapter.notifyDataSetChanged();
            org.greenrobot.eventbus.EventBus.getDefault().post(RefreshType.REFRESH_SHARE_ME_ADAPTER);
        }
        confirmListener.activity.showToast(data.getMSG());
    }

    @Override
    public void call(Object o) {
        onDeleted((BaseData) o);
    }
}

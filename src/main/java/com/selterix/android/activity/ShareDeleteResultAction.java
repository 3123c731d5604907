package com.selterix.android.activity;

import com.selterix.android.bean.BaseData;
import com.selterix.android.util.RefreshType;

import rx.functions.Action1;

/**
 * Updates the list after the server answers the delete request.
 */
class ShareDeleteResultAction implements Action1 {
	final ShareDeleteConfirmListener confirmListener;

	ShareDeleteResultAction(ShareDeleteConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}
	public void onDeleted(BaseData data){
        // The row is removed by its stored position, regardless of the ISOK value in the reply. A
        // list changed since the dialog opened may lose a different row.
        if (confirmListener.activity.scripts!=null && !confirmListener.activity.scripts.isEmpty()){
            confirmListener.activity.scripts.remove(confirmListener.position);
            confirmListener.activity.showScripts(null);
            confirmListener.activity.adapter.notifyDataSetChanged();
            // Tells other screens to refresh their shared script adapters.
            org.greenrobot.eventbus.EventBus.getDefault().post(RefreshType.REFRESH_SHARE_ME_ADAPTER);
        }
        confirmListener.activity.showToast(data.getMSG());
    }

    @Override
    public void call(Object o) {
        onDeleted((BaseData) o);
    }
}

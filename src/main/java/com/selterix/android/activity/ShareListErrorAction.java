/*
 * Handles a failed load of the shared-scripts list. With no rows yet, it shows status view 3 and
 * makes it retry on click; otherwise it keeps the rows and shows a network error toast.
 */
package com.selterix.android.activity;

import com.selterix.android.util.NetworkErrorToast;

import rx.functions.Action1;

class ShareListErrorAction implements Action1 {
	final SharingMyScriptActivity activity;

	ShareListErrorAction(SharingMyScriptActivity activity) {
		this.activity = activity;
	}
	public void onError(Throwable error){
        if (activity.scripts==null || activity.scripts.isEmpty()){
            activity.refreshLayout.showStatus(3);
            activity.refreshLayout.getStatusView(3).setOnClickListener(new ShareListRetryClickListener(this));
        }else{
            NetworkErrorToast.showNetworkError(error,activity);
        }
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }
}

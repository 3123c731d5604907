/*
 * Handles a failed script-info load for SeeAppScriptInfoActivity. It ends the refresh, rolls back
 * the page raised by load-more, and then shows either status view 3 with a retry click or a
 * network error toast.
 */
package com.selterix.android.activity;

import com.selterix.android.util.NetworkErrorToast;

import rx.functions.Action1;

class AppScriptErrorAction implements Action1 {
	final SeeAppScriptInfoActivity activity;

	AppScriptErrorAction(SeeAppScriptInfoActivity activity) {
		this.activity = activity;
	}
	public void onError(Throwable error){
        activity.finishRefresh();
        // A failed load-more asks for the same page again next time.
        if (activity.page > 1) {
            activity.page--;
        }
        // With no rows on screen the status view replaces the list; rows that are already loaded
        // stay put and only a toast appears.
        if (activity.scripts==null || activity.scripts.isEmpty()){
            activity.refreshLayout.showStatus(3);
            activity.refreshLayout.getStatusView(3).setOnClickListener(new AppScriptErrorRetryClickListener(this));
        }else{
            NetworkErrorToast.showNetworkError(error,activity.context);
        }
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }
}

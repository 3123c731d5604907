/*
 * Error callback for the share-delete request started by ShareDeleteConfirmListener. It shows the
 * throwable as a network error toast on the listener's activity and leaves the list untouched.
 */
package com.selterix.android.activity;

import com.selterix.android.util.NetworkErrorToast;

import rx.functions.Action1;

class ShareDeleteErrorAction implements Action1 {
	final ShareDeleteConfirmListener confirmListener;

	ShareDeleteErrorAction(ShareDeleteConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}
	public void onError(Throwable error){
        NetworkErrorToast.showNetworkError(error,confirmListener.activity);
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }
}

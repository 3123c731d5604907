package com.selterix.android.activity;

import com.selterix.android.util.NetworkErrorToast;

import a.d.c;

/**
 * Shows a network error toast when a share deletion fails.
 */
class ShareDeleteErrorAction implements c {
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

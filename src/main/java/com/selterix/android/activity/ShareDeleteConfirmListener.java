package com.selterix.android.activity;

import android.content.DialogInterface;

import com.selterix.android.util.AccountApi;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Confirms a share deletion. It holds the share's id and mid so the list can be updated after the
 * server replies.
 */
class ShareDeleteConfirmListener implements DialogInterface.OnClickListener {
	final SharingMyScriptActivity activity;
	final String shareId;
	final String userId;
	final int position;

	ShareDeleteConfirmListener(SharingMyScriptActivity activity, String shareId, String userId, int position) {
		this.activity = activity;
		this.shareId = shareId;
		this.userId = userId;
		this.position = position;
	}
	@Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes before the request, so a slow response leaves no open dialog.
        dialog.dismiss();
        AccountApi.getInstance()
                  .getExitMarkets(shareId, userId)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new ShareDeleteResultAction(this), new ShareDeleteErrorAction(this));
    }
}

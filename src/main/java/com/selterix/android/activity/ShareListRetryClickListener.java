/*
 * Retry click for the status view set by ShareListErrorAction; it starts the refresh layout's auto
 * refresh.
 */
package com.selterix.android.activity;

import android.view.View;

class ShareListRetryClickListener implements View.OnClickListener {
	final ShareListErrorAction action;

	ShareListRetryClickListener(ShareListErrorAction action) {
		this.action = action;
	}
	@Override
    public void onClick(View v) {
        action.activity.refreshLayout.autoRefresh();
    }
}

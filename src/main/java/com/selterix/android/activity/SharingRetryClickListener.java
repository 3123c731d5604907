/*
 * Retry click for SharingMyScriptActivity that triggers the refresh layout's auto refresh once
 * more.
 */
package com.selterix.android.activity;

import android.view.View;

class SharingRetryClickListener implements View.OnClickListener {
	final SharingMyScriptActivity activity;

	SharingRetryClickListener(SharingMyScriptActivity activity) {
		this.activity = activity;
	}
	@Override
    public void onClick(View v) {
        activity.refreshLayout.autoRefresh();
    }
}

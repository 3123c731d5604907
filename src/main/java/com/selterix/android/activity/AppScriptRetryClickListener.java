/*
 * Retry click for the empty-result status view set by AppScriptInfoLoadAction; it starts the
 * refresh layout's auto refresh to fetch again.
 */
package com.selterix.android.activity;

import android.view.View;

class AppScriptRetryClickListener implements View.OnClickListener {
	final AppScriptInfoLoadAction action;

	AppScriptRetryClickListener(AppScriptInfoLoadAction action) {
		this.action = action;
	}
	@Override
    public void onClick(View v) {
        action.activity.refreshLayout.autoRefresh();
    }
}

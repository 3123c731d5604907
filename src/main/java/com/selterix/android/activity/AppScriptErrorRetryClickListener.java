/*
 * Retry click for the error status view set up by AppScriptErrorAction; it starts the refresh
 * layout's auto refresh again.
 */
package com.selterix.android.activity;

import android.view.View;

class AppScriptErrorRetryClickListener implements View.OnClickListener {
	final AppScriptErrorAction action;

	AppScriptErrorRetryClickListener(AppScriptErrorAction action) {
		this.action = action;
	}
	@Override
    public void onClick(View v) {
        action.activity.refreshLayout.autoRefresh();
    }
}

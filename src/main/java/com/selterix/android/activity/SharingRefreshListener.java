/*
 * Pull-to-refresh listener for the shared-scripts list. A pull reloads through loadMyScripts, and
 * load-more does nothing.
 */
package com.selterix.android.activity;

import com.library.pulltorefresh.OnRefreshListener;

class SharingRefreshListener implements OnRefreshListener {
	final SharingMyScriptActivity activity;

	SharingRefreshListener(SharingMyScriptActivity activity) {
		this.activity = activity;
	}
	@Override
    public void onRefresh() {
        activity.loadMyScripts();
    }

    @Override
    public void onLoadMore() {

    }
}

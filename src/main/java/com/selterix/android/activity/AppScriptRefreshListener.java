/*
 * Drives paging for SeeAppScriptInfoActivity. A pull resets the page to 1 and a load-more advances
 * it by one, each followed by loadScripts; AppScriptErrorAction undoes the advance if the load
 * fails.
 */
package com.selterix.android.activity;

import com.library.pulltorefresh.OnRefreshListener;

class AppScriptRefreshListener implements OnRefreshListener {
	final SeeAppScriptInfoActivity activity;

	AppScriptRefreshListener(SeeAppScriptInfoActivity activity) {
		this.activity = activity;
	}
	@Override
    public void onRefresh() {
        activity.page=1;
        activity.loadScripts();
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.loadScripts();
    }
}

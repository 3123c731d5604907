package com.selterix.android.activity;

import com.library.pulltorefresh.OnRefreshListener;

/**
 * Pull-to-refresh listener for the search results, in which only load-more does any work.
 */
class ScriptSearchRefreshListener implements OnRefreshListener {
    final ScriptSearchActivity activity;

    ScriptSearchRefreshListener(ScriptSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // page is raised before search runs, so search fetches the next page; e.g. 0 becomes 1.
        ++activity.page;
        activity.search();
    }
}

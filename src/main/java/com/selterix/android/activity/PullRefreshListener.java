/*
 * Pull-to-refresh listener for LocalAppMatchingActivity; a refresh reloads the local apps.
 */
package com.selterix.android.activity;

import com.library.pulltorefresh.BaseRefreshListener;

class PullRefreshListener implements BaseRefreshListener {
    final LocalAppMatchingActivity activity;

    PullRefreshListener(LocalAppMatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.loadLocalApps();
    }

    /**
     * Load more is left empty, so pulling up does nothing.
     */
    @Override
    public void loadMore() {

    }
}

/*
 * Pull-to-refresh callbacks for the script list. A refresh resets to page 0 and removes the footer
 * before reloading, while load-more advances the page by one and reloads.
 */
package com.selterix.android.fragment;

import com.library.pulltorefresh.PullToRefreshListener;

class RefreshListener implements PullToRefreshListener {
    final ScriptListFragment fragment;

    RefreshListener(ScriptListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 0;
        fragment.lvContent.removeFooterView(fragment.footerView);
        fragment.loadScripts();
    }

    @Override
    public void onLoadMore() {
        fragment.page = fragment.page + 1;
        fragment.loadScripts();
    }
}

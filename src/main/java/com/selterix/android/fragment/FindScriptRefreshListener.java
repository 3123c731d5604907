/*
 * Pull-to-refresh handler for the find-script screen: a refresh reloads local apps, and a
 * load-more request starts no loading at all.
 */
package com.selterix.android.fragment;

import com.library.pulltorefresh.OnRefreshListener;

class FindScriptRefreshListener implements OnRefreshListener {

    final FindScriptFragment fragment;

    FindScriptRefreshListener(FindScriptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadLocalApps();
    }

    @Override
    public void onLoadMore() {

    }
}

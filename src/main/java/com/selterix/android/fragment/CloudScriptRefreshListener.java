/*
 * Pull-to-refresh handler for the cloud script list that moves the fragment's shared page counter
 * before each loadScripts call.
 */
package com.selterix.android.fragment;

import com.library.pulltorefresh.OnRefreshListener;

class CloudScriptRefreshListener implements OnRefreshListener {

    final CloudShareScriptFragment fragment;

    CloudScriptRefreshListener(CloudShareScriptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The page must be set before loadScripts runs; CloudScriptErrorCallback steps it back by
        // one if a later page fails.
        fragment.page = 1;
        fragment.lvContent.removeFooterView(fragment.footerView);
        fragment.loadScripts();
    }

    @Override
    public void onLoadMore() {
        fragment.page++;
        fragment.loadScripts();
    }
}

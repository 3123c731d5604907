/*
 * Pull-to-refresh listener for the plugin list. Pulling down reloads the remote plugins through
 * loadRemotePlugins, while pulling up does nothing.
 */
package com.selterix.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PluginListPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final PluginDownloadFragment fragment;

    PluginListPullListener(final PluginDownloadFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadRemotePlugins();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}

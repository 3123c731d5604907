package com.selterix.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener: one pull direction reloads remote plugins, and the other does nothing.
 */
class PluginListPullListener implements com.handmark.pulltorefresh.library.s<ListView> {

    final PluginDownloadFragment fragment;

    PluginListPullListener(final PluginDownloadFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        fragment.loadRemotePlugins();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
    }
}

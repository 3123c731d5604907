/*
 * Receives the plugin list built by PluginListLoader and pushes it into the adapter. After 500 ms
 * it ends the pull-to-refresh state through PluginListRefreshRunnable.
 */
package com.selterix.android.fragment;

import android.os.Handler;

import com.selterix.android.bean.PluginInfoBean;

import java.util.List;

class PluginListLoadCallback implements rx.functions.Action1<List<PluginInfoBean>> {

    final PluginDownloadFragment fragment;

    PluginListLoadCallback(final PluginDownloadFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 处理插件列表回调
     *
     * @param plugins 列表插件
     */
    public void handlePlugins(List<PluginInfoBean> plugins) {
        // The adapter is given fragment.plugins rather than the argument; PluginListLoader emits
        // that same list object, so on that path both refer to one list.
        fragment.adapter.setPlugins(fragment.plugins);
        new Handler().postDelayed(new PluginListRefreshRunnable(this), 500);
    }

    @Override
    public void call(List<PluginInfoBean> pluginInfoBeen) {
        handlePlugins(pluginInfoBeen);
    }
}

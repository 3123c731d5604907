/*
 * Subscription body that prepares PluginDownloadFragment's plugin list for display. On a forced
 * reload it rebuilds fragment.plugins from the given list. It then gathers local files into
 * fragment.pluginCache and gives each plugin a download state by comparing file names and MD5
 * hashes. It writes both fragment lists directly and emits fragment.plugins itself through onNext,
 * without calling onCompleted.
 */
package com.selterix.android.fragment;

import com.selterix.android.bean.PluginInfoBean;
import com.selterix.baselib.utils.FileMd5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PluginListLoader implements rx.Observable.OnSubscribe<List<PluginInfoBean>> {

    final PluginDownloadFragment fragment;
    final boolean forceReload;
    final List<PluginInfoBean> plugins;

    PluginListLoader(
        final PluginDownloadFragment fragment,
        boolean forceReload,
        final List<PluginInfoBean> plugins
    ) {
        super();
        this.fragment = fragment;
        this.forceReload = forceReload;
        this.plugins = plugins;
    }

    /**
     * 加载插件数据
     */
    public void subscribeLoadPlugins(rx.Subscriber<? super List<PluginInfoBean>> subscriber) {
        // Without forceReload, the existing fragment.plugins is kept and only its download states
        // are recomputed below.
        if (forceReload) {
            fragment.plugins.clear();
            for (PluginInfoBean info : plugins) {
                // tslib.lua, in any letter case, is kept only with tag 6. Every other file is kept
                // only when its tag equals fragment.pageSize, so a tslib.lua entry is never
                // admitted by the pageSize rule.
                if ("tslib.lua".equals(info.getFilename().toLowerCase()) && info.getTag() == 6) {
                    fragment.plugins.add(info);
                }
                if (info.getTag() == fragment.pageSize && !"tslib.lua".equals(info.getFilename().toLowerCase())) {
                    fragment.plugins.add(info);
                }
            }
        }

        // The cache is rebuilt from nothing on each call, so files deleted since the last call no
        // longer count as present.
        fragment.pluginCache = new ArrayList<>();
        File file = new File(fragment.pluginDir);
        // Creating a missing directory first lets listFiles find a directory when mkdirs succeeds.
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] files = file.listFiles();
        // If listing returns null, the LUA_DIR and TESSDATA_DIR lookups below are skipped as well.
        // The cache then stays empty and every plugin ends at state 0.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                PluginInfoBean info = new PluginInfoBean();
                info.setFilename(files[i].getName());
                info.setPath(files[i].getAbsolutePath());
                info.setMd5(FileMd5Utils.getMd5(files[i]));
                fragment.pluginCache.add(info);
            }

            // Names come from the given list, not from fragment.plugins, and each is looked up in
            // the folder its suffix selects. Names with any other suffix are skipped.
            for (int i = 0; i < plugins.size(); i++) {
                String pluginName = plugins.get(i).getFilename();
                if (pluginName.toLowerCase().endsWith(".lua")) {
                    // LUA_DIR is joined to the name with a slash, while TESSDATA_DIR below is
                    // prefixed to the name directly.
                    String filePath = PluginDownloadFragment.LUA_DIR + "/" + pluginName;
                    File cacheFile = new File(filePath);
                    if (cacheFile.exists()) {
                        PluginInfoBean info = new PluginInfoBean();
                        info.setFilename(cacheFile.getName());
                        info.setPath(cacheFile.getAbsolutePath());
                        info.setMd5(FileMd5Utils.getMd5(cacheFile));
                        fragment.pluginCache.add(info);
                    }
                } else if (pluginName.toLowerCase().endsWith(".traineddata")) {
                    String filePath = PluginDownloadFragment.TESSDATA_DIR + pluginName;
                    File cacheFile = new File(filePath);
                    if (cacheFile.exists()) {
                        PluginInfoBean info = new PluginInfoBean();
                        info.setFilename(cacheFile.getName());
                        info.setPath(cacheFile.getAbsolutePath());
                        info.setMd5(FileMd5Utils.getMd5(cacheFile));
                        fragment.pluginCache.add(info);
                    }
                }
            }
        }

        // State 0 means no cache entry has the plugin's name. State 1 means a cache entry has the
        // name but a different MD5, and state 2 means the MD5 matches.
        for (PluginInfoBean plugin : fragment.plugins) {
            plugin.setDownload(0);
            for (PluginInfoBean cache : fragment.pluginCache) {
                // Every name match overwrites the state, so the last match in pluginCache decides.
                // For example, a mismatch from pluginDir followed by a match from LUA_DIR ends as
                // 2.
                if (plugin.getFilename().equals(cache.getFilename())) {
                    // 插件已下载 比对md5值
                    if (!(plugin.getMd5().equals(cache.getMd5()))) {
                        plugin.setDownload(1);
                    } else {
                        plugin.setDownload(2);
                    }
                }
            }
        }
        // The receiver gets fragment.plugins itself, so the adapter and the fragment share one
        // list.
        subscriber.onNext(fragment.plugins);
    }

    @Override
    public void call(rx.Subscriber<? super List<PluginInfoBean>> subscriber) {
        subscribeLoadPlugins(subscriber);
    }
}

/*
 * Shows the downloadable plugins in a pull-to-refresh list. The view is built once and kept.
 * Either onCreateView or setUserVisibleHint starts a fetch through AccountApi on a new thread, and
 * the result comes back on the main thread to PluginListCallback. showPlugins gives a plugin list
 * to PluginListLoader on the io scheduler and delivers its output to PluginListLoadCallback on the
 * main thread. Whether the plugins field is empty decides between a new fetch and a redisplay.
 */
package com.selterix.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selterix.android.R;
import com.selterix.android.adapter.PluginDownloadAdapter;
import com.selterix.android.bean.PluginInfoBean;
import com.selterix.android.core.ResourceController;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.TouchFileUtils;

import java.util.ArrayList;
import java.util.List;

public class PluginDownloadFragment extends BaseFragment {
    private static final String TAG = "PluginDownloadFragment";
    private final String tslibName = "tslib.lua";

    private View rootView;
    private RelativeLayout emptyView;
    PluginDownloadAdapter adapter;
    List<PluginInfoBean> plugins;
    List<PluginInfoBean> pluginCache;
    PullToRefreshListView listView;
    /**
     * Both directories are resolved once, from TouchFileUtils, when the class is loaded.
     */
    public final static String TESSDATA_DIR = TouchFileUtils.getScriptSubDir("res") + "/tessdata/";
    public final static String LUA_DIR = TouchFileUtils.getScriptSubDir("lua");

    int pageSize = 0;
    /**
     * Suffix that marks the files PluginLocalFragment leaves out of its local list.
     */
    public final static String TEMP_SUFFIX = ".temp_plugin";
    public String pluginDir = "/data/data/com.selterix.android/files/plugin/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, adapter and plugins list are created only on the first call, and later calls
        // return the same view with them intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_list_layout, null);
            plugins = new ArrayList<>();

            // When the lib is absent, pageSize comes from MyUtils.getCpuType(); otherwise it is 5.
            pageSize = !ResourceController.getInstance().isLibLdUtilsPresent() ? MyUtils.getCpuType() : 5;
            findViews();
            initList();
            // The fetch starts here only if the page is already visible; otherwise
            // setUserVisibleHint starts it later.
            if (getUserVisibleHint()) {
                loadRemotePlugins();
            }
        }
        // A view can have only one parent, so the cached view is detached from its previous
        // container before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void findViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.plugin_list_view);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.emptyView);
    }

    private void initList() {
        listView.setEmptyView(emptyView);
        adapter = new PluginDownloadAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PluginListPullListener(this));
    }

    /**
     * The request is subscribed on a new thread, and both the result and error callbacks run on
     * the main thread.
     */
    final void loadRemotePlugins() {
        AccountApi.getInstance().getPluginList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PluginListCallback(this), new PluginDownloadErrorCallback(this));
    }

    /**
     * The create flag and the list go to PluginListLoader unchanged, and its work runs on the io
     * scheduler so it stays off the main thread.
     */
    public void showPlugins(boolean create, List<PluginInfoBean> plugins) {
        Observable.create(new PluginListLoader(this, create, plugins))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PluginListLoadCallback(this), new PluginListErrorCallback(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // An empty list triggers a network fetch, and a filled one is only redisplayed. This
        // is skipped until onCreateView has set plugins, which then starts the fetch itself.
        if (isVisibleToUser && plugins != null) {
            //加载插件列表
            if (plugins.isEmpty()) {
                loadRemotePlugins();
            } else {
                showPlugins(false, plugins);
            }
        }
    }

}

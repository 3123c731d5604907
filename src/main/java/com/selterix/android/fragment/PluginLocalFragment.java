/*
 * Lists the plugin files found in pluginDir and lets the user delete one with a long press. The
 * view is built once in onCreateView, which sets up the list and then scans the directory with
 * loadLocalPlugins. Later scans run when the page becomes visible, but only after the fragment has
 * been resumed at least once. showDeleteDialog builds a confirmation whose buttons go to
 * DeleteFileClickListener and CancelClickListener.
 */
package com.selterix.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selterix.android.R;
import com.selterix.android.adapter.PluginNameAdapter;
import com.selterix.android.bean.PluginInfoBean;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.android.widget.ThemedDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PluginLocalFragment extends BaseFragment {
    private static final String TAG = "PluginLocalFragment";
    private View rootView;
    private PluginNameAdapter adapter;
    PullToRefreshListView listView;
    /**
     * Set by the first onResume and never cleared, so setUserVisibleHint does not scan before the
     * fragment has been resumed.
     */
    private boolean resumed = false;
    private RelativeLayout emptyView;
    List<PluginInfoBean> plugins;

    public String pluginDir = "/data/data/com.selterix.android/files/plugin/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_list_layout, null);

            findViews();
            showConfirmDialog();
            loadLocalPlugins();
        }
        // The cached view is removed from its old parent, because a view can be attached to only
        // one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void findViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.plugin_list_view);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Only configures the list: empty view, adapter, long-press handler on the inner ListView, and
     * pull-down refresh. It must run before loadLocalPlugins, which uses the adapter.
     */
    private void showConfirmDialog() {
        listView.setEmptyView(emptyView);
        adapter = new PluginNameAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.getRefreshableView().setOnItemLongClickListener(new LocalPluginLongClickListener(this));
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PluginRefreshListener(this));
    }

    /**
     * Each call replaces plugins with a new list, so entries for deleted files drop out, and a
     * missing directory is created first.
     */
    final void loadLocalPlugins() {
        this.plugins = new ArrayList<>();

        File dir = new File(pluginDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // listFiles returns null when the path is not a readable directory; in that case the list
        // stays empty.
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Files that still carry the download temp suffix are skipped, so a.zip is listed
                // but a.zip.temp_plugin is not.
                if (!files[i].getName().endsWith(PluginDownloadFragment.TEMP_SUFFIX)) {
                    PluginInfoBean plugin = new PluginInfoBean();
                    plugin.setFilename(files[i].getName());
                    plugin.setPath(files[i].getAbsolutePath());
                    this.plugins.add(plugin);
                }
            }
        }
        adapter.setPlugins(plugins);
        // ReloadRunnable runs 500 ms later on the looper of the calling thread, which is the main
        // thread for these lifecycle calls.
        new Handler().postDelayed(new ReloadRunnable(this), 500);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only after the first resume; before that, onCreateView has already done the scan.
            if (resumed)
                loadLocalPlugins();
        }
    }

    void showDeleteDialog(final String name, int position) {
        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(getActivity());
        dialogBuilder.setSubtitle(getString(R.string.warning_delete_title));
        // The message names the entry at position - 1, so position is one more than the plugins
        // index; the name argument goes only to the delete listener.
        dialogBuilder.setMessage(getString(R.string.warning_delete_file) + plugins.get(position - 1).getFilename() + getString(R.string.warning_symbol));
        dialogBuilder.setConfirmButton(getString(R.string.warning_delete_title), new DeleteFileClickListener(this, name));
        dialogBuilder.setCancelButton(getString(R.string.button_cancel), new CancelClickListener(this));
        ThemedDialog dialog = dialogBuilder.create();
        // Back press and outside touches do not close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

}

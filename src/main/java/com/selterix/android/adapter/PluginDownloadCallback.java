/*
 * Receives OkDownload events for one plugin row and writes its download state back by list
 * position. The state is set to 1 while progress arrives, 2 on finish and 0 on error, and each
 * change refreshes the list. On finish it also toasts the save directory and moves the temporary
 * file to the plugin's file name.
 */
package com.selterix.android.adapter;

import com.lzy.okserver.OkDownload;
import com.selterix.android.R;
import com.selterix.android.util.ToastUtil;

import java.io.File;

class PluginDownloadCallback extends com.lzy.okserver.download.DownloadListener {
    final PluginDownloadAdapter adapter;
    final int position;
    final String fileName;
    final String savePath;

    PluginDownloadCallback(PluginDownloadAdapter adapter, Object tag, int position, String fileName, String savePath) {
        super(tag);
        this.adapter = adapter;
        this.position = position;
        this.fileName = fileName;
        this.savePath = savePath;
    }

    @Override
    public void onStart(com.lzy.okgo.model.Progress state) {
    }

    @Override
    public void onFinish(File file, com.lzy.okgo.model.Progress state) {
        // With the finished task removed, a later downloadPlugin call builds a new task instead of
        // reusing this one.
        OkDownload.getInstance().removeTask(fileName);
        ToastUtil.showShortToast(String.format(adapter.context.getResources().getString(R.string.save_plugin_to), savePath));
        // move the temporary download to its final name
        file.renameTo(new File(savePath, fileName));
        adapter.plugins.get(position).setDownload(2);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onProgress(com.lzy.okgo.model.Progress state) {
        // Runs on every progress event, so the row shows the downloading state as long as data
        // arrives.
        adapter.plugins.get(position).setDownload(1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(com.lzy.okgo.model.Progress state) {
        // Resetting to 0 shows the download button again, so the user can retry.
        adapter.plugins.get(position).setDownload(0);
        ToastUtil.showShortToast(adapter.context.getResources().getString(R.string.download_error));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemove(com.lzy.okgo.model.Progress state) {
    }
}

package com.selterix.android.adapter;

import com.b.c.b_2;
import com.selterix.android.R;
import com.selterix.android.util.ToastUtil;

import java.io.File;

/**
 * Updates the row's download state from download events, looking the bean up by position.
 */
class PluginDownloadCallback extends com.b.c.a.a_2 {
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
    public void a(com.b.a.j.g state) {
    }

    @Override
    public void a(File file, com.b.a.j.g state) {
        // Removes the finished task by file name, so a later download creates a new one.
        b_2.a().d(fileName);
        ToastUtil.showShortToast(String.format(adapter.context.getResources().getString(R.string.save_plugin_to), savePath));
        // move the temporary download to its final name
        file.renameTo(new File(savePath, fileName));
        adapter.plugins.get(position).setDownload(2);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void b(com.b.a.j.g state) {
        adapter.plugins.get(position).setDownload(3);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void c(com.b.a.j.g state) {
        // On this event the row goes back to "not downloaded", so it can be tapped again.
        adapter.plugins.get(position).setDownload(0);
        ToastUtil.showShortToast(adapter.context.getResources().getString(R.string.download_error));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void d(com.b.a.j.g state) {
    }
}

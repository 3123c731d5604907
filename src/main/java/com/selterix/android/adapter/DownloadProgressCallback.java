/*
 * Drives one script row's progress bar from a download task's events. Progress updates fill the
 * bar, and a finish or an error removes the task, resets the bar to zero and hides it; start and
 * remove events do nothing.
 */
package com.selterix.android.adapter;

import android.view.View;

import java.io.File;

class DownloadProgressCallback extends com.lzy.okserver.download.DownloadListener {
    final ScriptItemHolder holder;
    final com.lzy.okserver.download.DownloadTask task;

    DownloadProgressCallback(ScriptItemHolder itemHolder, Object obj, com.lzy.okserver.download.DownloadTask downloadTask) {
        // The tag object goes to the download listener base; ScriptItemHolder passes the row
        // position here.
        super(obj);
        holder = itemHolder;
        task = downloadTask;
    }

    @Override
    public void onStart(com.lzy.okgo.model.Progress progress) {

    }

    @Override
    public void onFinish(File t, com.lzy.okgo.model.Progress progress) {
        task.remove();
        holder.progressBar.setProgress(0);
        holder.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onProgress(com.lzy.okgo.model.Progress progress) {
        // fraction runs from 0 to 1, so 0.425 becomes 42 after the int cast truncates.
        holder.progressBar.setProgress((int) (progress.fraction * 100));
    }

    @Override
    public void onError(com.lzy.okgo.model.Progress progress) {
        task.remove();
        holder.progressBar.setProgress(0);
        holder.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRemove(com.lzy.okgo.model.Progress progress) {

    }
}

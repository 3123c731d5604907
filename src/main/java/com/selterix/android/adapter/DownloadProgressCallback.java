package com.selterix.android.adapter;

import android.view.View;

import java.io.File;

/**
 * Drives the row's progress bar from one download task; finish and error both hide the bar and
 * reset it.
 */
class DownloadProgressCallback extends com.b.c.a.a_2 {
    final ScriptItemHolder holder;
    final com.b.c.a.b task;

    DownloadProgressCallback(ScriptItemHolder itemHolder, Object obj, com.b.c.a.b downloadTask) {
        super(obj);
        holder = itemHolder;
        task = downloadTask;
    }

    @Override
    public void a(com.b.a.j.g progress) {

    }

    @Override
    public void a(File t, com.b.a.j.g progress) {
        // The task is told to stop reporting before the bar is reset to 0.
        task.e();
        holder.progressBar.setProgress(0);
        holder.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void b(com.b.a.j.g progress) {
        // Fraction 0.0–1.0 becomes a percentage, for example 0.42 gives 42.
        holder.progressBar.setProgress((int) (progress.fraction * 100));
    }

    @Override
    public void c(com.b.a.j.g progress) {
        task.e();
        holder.progressBar.setProgress(0);
        holder.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void d(com.b.a.j.g progress) {

    }
}

/*
 * Posted to the main thread by LocalBackupCheckListener. It creates a ScriptDownloader for the
 * saved backup list and starts it, and FileChangeCallback runs when the downloader reports done.
 */
package com.selterix.android.activity;

import com.selterix.android.util.ScriptDownloader;

import java.util.List;

class RefreshListRunnable implements Runnable {
    final LocalBackupCheckListener parent;
    final List list;

    RefreshListRunnable(LocalBackupCheckListener parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        ScriptDownloader downloader = new ScriptDownloader();
        downloader.setData(parent.activity, list);
        downloader.downloadNext(new FileChangeCallback(this));
    }
}

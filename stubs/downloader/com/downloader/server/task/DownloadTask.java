// Replacement for the unserved com.downloader library, written from the app's callers (over the okserver replacement).
package com.downloader.server.task;

import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * One download manager task; info holds its file name and path.
 */
public class DownloadTask {
    public final Progress info;
    private final com.lzy.okserver.download.DownloadTask task;

    public DownloadTask(com.lzy.okserver.download.DownloadTask task) {
        this.task = task;
        this.info = task.progress;
    }

    /** Drops the task, and its file too when deleteFile is set. */
    public void cancel(boolean deleteFile) {
        task.remove();
        if (deleteFile && info.filePath != null) {
            new File(info.filePath).delete();
        }
    }

    public void delete() {
        task.remove();
    }

    public void resume() {
        task.start();
    }
}

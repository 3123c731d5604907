// Replacement for the unserved com.downloader library, written from the app's callers (over the okserver replacement).
package com.downloader.server;

import android.content.Context;

import com.downloader.server.task.DownloadTask;
import com.lzy.okserver.OkDownload;

import java.util.ArrayList;
import java.util.List;

/**
 * The download manager's known tasks.
 */
public class DownloadTaskLoader {
    public static List<DownloadTask> loadAll(Context context) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (com.lzy.okserver.download.DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            tasks.add(new DownloadTask(task));
        }
        return tasks;
    }
}

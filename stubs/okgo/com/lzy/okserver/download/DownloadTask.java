// Replacement for the unserved okserver library (OkGo downloads), written from the app's callers.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One download: sends its request through OkGo, writes the body to folder/fileName and tells its
 * listeners on the main thread (onStart, onProgress, then onFinish or onError; onRemove on remove).
 */
public class DownloadTask implements Runnable {
    public Progress progress;

    private final String tag;
    private final Request<File, ? extends Request> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private String folder;
    private volatile boolean removed;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.tag = tag;
        this.request = request;
        progress = new Progress();
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    /** Nothing is persisted: the task stays in OkDownload's map until removed. */
    public DownloadTask save() {
        return this;
    }

    /** A listener with the same tag as an earlier one replaces it. */
    public DownloadTask register(DownloadListener listener) {
        synchronized (listeners) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    /** Queues the download, unless it is already waiting or running. */
    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        removed = false;
        progress.status = Progress.WAITING;
        progress.currentSize = 0;
        progress.fraction = 0;
        notifyListeners(Progress.WAITING, null);
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    /** Stops a running download and drops the task from OkDownload; the file stays. */
    public void remove() {
        removed = true;
        OkDownload.getInstance().removeTask(tag);
        progress.status = Progress.NONE;
        notifyListeners(Progress.NONE, null);
    }

    @Override
    public void run() {
        if (removed) {
            return;
        }
        progress.status = Progress.LOADING;
        okhttp3.Response raw = null;
        try {
            File dir = new File(folder);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new StorageException("cannot create " + dir);
            }
            raw = request.getRawCall().execute();
            if (!raw.isSuccessful()) {
                throw new HttpException(raw.code(), raw.message());
            }
            if (progress.fileName == null) {
                progress.fileName = raw.request().url().pathSegments().get(raw.request().url().pathSize() - 1);
            }
            File file = new File(dir, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            progress.totalSize = raw.body().contentLength();
            InputStream in = raw.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                int lastPercent = -1;
                while (!removed && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress.add(read);
                    int percent = (int) (progress.fraction * 100);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        notifyListeners(Progress.LOADING, null);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (removed) {
                return;
            }
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            notifyListeners(Progress.FINISH, file);
        } catch (Throwable e) {
            if (!removed) {
                progress.status = Progress.ERROR;
                notifyListeners(Progress.ERROR, null);
            }
        } finally {
            if (raw != null) {
                raw.close();
            }
        }
    }

    /** Posts the event for this status to every listener, on the main thread. */
    private void notifyListeners(final int status, final File file) {
        final List<DownloadListener> targets;
        synchronized (listeners) {
            targets = new ArrayList<>(listeners.values());
        }
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : targets) {
                    if (status == Progress.WAITING) {
                        listener.onStart(progress);
                    } else if (status == Progress.LOADING) {
                        listener.onProgress(progress);
                    } else if (status == Progress.FINISH) {
                        listener.onFinish(file, progress);
                    } else if (status == Progress.ERROR) {
                        listener.onError(progress);
                    } else {
                        listener.onRemove(progress);
                    }
                }
            }
        });
    }
}

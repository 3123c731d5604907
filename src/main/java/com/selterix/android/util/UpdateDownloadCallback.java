/*
 * Handles one ConfigUpdater download: the archive is saved as zipFileName inside the fileName
 * directory, and the full zip path is kept in the field fileName for UnzipTask.
 */
package com.selterix.android.util;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

class UpdateDownloadCallback extends FileCallback {
    final ConfigUpdater updater;
    final String fileName;
    final String destDir;
    final BooleanCallback callback;

    UpdateDownloadCallback(ConfigUpdater updater, String fileName, String zipFileName,
                           String zipFile, String destDir, BooleanCallback callback) {
        super(fileName, zipFileName);
        this.updater = updater;
        this.fileName = zipFile;
        this.destDir = destDir;
        this.callback = callback;
    }

    @Override
    public void onError(Response<File> response) {
        // A failed download ends the whole update chain with false.
        updater.dismissDialog();
        callback.onResult(false);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // Unzipping runs on its own thread instead of inside this callback.
        new Thread(new UnzipTask(this)).start();
    }
}

package com.selterix.android.util;

import com.b.a.c.d;
import com.b.a.j.i;

import java.io.File;

class UpdateDownloadCallback extends d {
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
    public void b(i<File> response) {
        updater.dismissDialog();
        callback.onResult(false);
    }

    @Override
    public void c(i<File> response) {
        new Thread(new UnzipTask(this)).start();
    }
}

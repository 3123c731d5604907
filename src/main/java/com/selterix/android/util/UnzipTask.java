/*
 * Runs on a worker thread: switches the dialog text to unzipping, extracts the downloaded zip,
 * then reports false or continues with the next update.
 */
package com.selterix.android.util;

class UnzipTask implements Runnable {
    final UpdateDownloadCallback owner;

    UnzipTask(UpdateDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.updater.handler.sendEmptyMessage(1);
        if (!ZipUtils.unzipTo(owner.fileName,
                              owner.destDir)) {
            owner.updater.dismissDialog();
            owner.callback.onResult(false);
        } else {
            owner.updater.checkUpdate(owner.callback);
        }
    }
}

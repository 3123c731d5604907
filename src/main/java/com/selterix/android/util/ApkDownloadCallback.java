/*
 * Receives the OkGo download of an update APK into a given directory and file name and mirrors its
 * progress into the ProgressDialog shared with UpdateDownloadClickListener and
 * InstallApkClickListener. On failure it reports, closes the dialog and may finish the activity.
 * On success it only fills the bar.
 */
package com.selterix.android.util;

import com.selterix.android.R;
import com.selterix.android.widget.ProgressDialog;

import java.io.File;

class ApkDownloadCallback extends com.lzy.okgo.callback.FileCallback {
    final ProgressDialog pro;
    final UpdateDownloadClickListener updateListener;

    ApkDownloadCallback(UpdateDownloadClickListener updateListener, String destFileDir, String destFileName, ProgressDialog pro) {
        super(destFileDir, destFileName);
        this.updateListener = updateListener;
        this.pro = pro;
    }

    @Override
    public void downloadProgress(com.lzy.okgo.model.Progress progress) {
        // fraction runs from 0 to 1; it is scaled and truncated, so 0.456 shows as 45.
        this.pro.setProgress((int) (progress.fraction * 100.0f));
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<File> response) {
        this.updateListener.activity.showToast(R.string.download_failed);
        this.pro.dismiss();
        if (this.updateListener.isCloseApp) {
            this.updateListener.activity.finish();
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<File> response) {
        // The dialog stays open so its install button can be pressed; InstallApkClickListener
        // closes it.
        this.pro.setProgress(100);
    }
}

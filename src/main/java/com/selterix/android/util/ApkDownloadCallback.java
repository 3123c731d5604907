package com.selterix.android.util;

import com.selterix.android.R;
import com.selterix.android.widget.ProgressDialog;

import java.io.File;

class ApkDownloadCallback extends com.b.a.c.d {
    final ProgressDialog pro;
    final UpdateDownloadClickListener updateListener;

    ApkDownloadCallback(UpdateDownloadClickListener updateListener, String destFileDir, String destFileName, ProgressDialog pro) {
        super(destFileDir, destFileName);
        this.updateListener = updateListener;
        this.pro = pro;
    }

    @Override
    public void b(com.b.a.j.g progress) {
        this.pro.setProgress((int) (progress.fraction * 100.0f));
    }

    @Override
    public void b(com.b.a.j.i<File> response) {
        this.updateListener.activity.showToast(R.string.download_failed);
        this.pro.dismiss();
        if (this.updateListener.isCloseApp) {
            this.updateListener.activity.finish();
        }
    }

    @Override
    public void c(com.b.a.j.i<File> response) {
        this.pro.setProgress(100);
    }
}

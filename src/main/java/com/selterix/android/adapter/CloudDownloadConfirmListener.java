package com.selterix.android.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import com.selterix.android.bean.CloudScriptListBean;
import com.selterix.baselib.utils.ConfigStore;

/**
 * 下载点击的确认监听
 */
class CloudDownloadConfirmListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Confirm button of the download dialog.
     */
    final CloudScriptListBean.ScriptsEntity entity;
    final ProgressBar progressBar;
    final CloudScriptAdapter adapter;


    CloudDownloadConfirmListener(CloudScriptAdapter adapter, ProgressBar progressBar, CloudScriptListBean.ScriptsEntity entity) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.entity = entity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which == 1 is taken to mean the dialog's checkbox was ticked, and then the confirmation
        // is turned off for future downloads.
        if (which == 1) {
            ConfigStore.getInstance().putBoolean("PREFERENCES_DOWNLOAD_WINDOW", false);
        }

        dialogInterface.dismiss();
        // Mirrors the no-dialog path in startDownload: show the bar, tag it with the URL, then
        // download.
        this.progressBar.setVisibility(View.VISIBLE);
        this.progressBar.setTag(entity.getUrl());
        adapter.downloadScript(entity, this.progressBar);
    }
}

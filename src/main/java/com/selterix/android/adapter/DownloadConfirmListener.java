/*
 * Confirm-button handler for the download dialog. It dismisses the dialog, shows the row's
 * progress bar and starts ScriptsAdapter.downloadScript.
 */
package com.selterix.android.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import com.selterix.android.bean.ScriptsBean;
import com.selterix.baselib.utils.ConfigStore;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final ScriptsAdapter adapter;
    final ProgressBar progressBar;
    final ScriptsBean bean;

    DownloadConfirmListener(ScriptsAdapter adapter, ProgressBar progressBar, ScriptsBean bean) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When which is 1, PREFERENCES_DOWNLOAD_WINDOW is set false, so startDownload skips this
        // dialog later.
        if (which == 1) {
            ConfigStore.getInstance().putBoolean("PREFERENCES_DOWNLOAD_WINDOW", false);
        }
        dialog.dismiss();
        progressBar.setVisibility(View.VISIBLE);
        // bindActionButton matches this URL tag to redraw the row as busy.
        progressBar.setTag(this.bean.getUrl());
        this.adapter.downloadScript(this.bean, progressBar);
    }
}

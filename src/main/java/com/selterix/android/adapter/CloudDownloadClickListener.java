package com.selterix.android.adapter;

import android.view.View;

import com.selterix.android.bean.CloudScriptListBean;

/**
 * Starts the download flow for one row, using that row's progress bar.
 */
class CloudDownloadClickListener implements View.OnClickListener {
    final CloudScriptListBean.ScriptsEntity entity;
    final CloudItemHolder holder;
    final CloudScriptAdapter adapter;


    CloudDownloadClickListener(CloudScriptAdapter adapter, CloudScriptListBean.ScriptsEntity entity, CloudItemHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The holder is read when the click happens, so a recycled row reports its current
        // progress bar.
        CloudDownloadClickListener.this.adapter.startDownload(this.entity, this.holder.progressBar);
    }
}

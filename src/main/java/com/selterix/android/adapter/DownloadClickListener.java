/*
 * Click handler on a row's action button when the script offers Get or Update. It passes the row's
 * script and the holder's progress bar to ScriptsAdapter.startDownload.
 */
package com.selterix.android.adapter;

import android.view.View;

import com.selterix.android.bean.ScriptsBean;

class DownloadClickListener implements View.OnClickListener {
    final ScriptsAdapter adapter;
    final ScriptsBean bean;
    final ScriptViewHolder holder;

    DownloadClickListener(ScriptsAdapter adapter, ScriptsBean bean, ScriptViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.adapter.startDownload(this.bean, holder.progressBar);
    }
}

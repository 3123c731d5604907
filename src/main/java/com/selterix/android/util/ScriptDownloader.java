/*
 * Downloads a list of scripts one at a time under a progress dialog. For each entity, downloadNext
 * asks AccountApi for script info on a new thread and handles the reply on the main thread.
 * ScriptInfoAction starts the file download, and ScriptDownloadCallback renames the file and calls
 * downloadNext again, while ScriptErrorAction skips to the next entity. DoneCallback fires once
 * the list runs out.
 */
package com.selterix.android.util;

import android.app.Activity;

import com.selterix.android.bean.TSPDownloadBean;
import com.selterix.android.widget.ProgressDialog;

import java.util.List;

public class ScriptDownloader {
    private List<TSPDownloadBean.ListEntity> entityList;
    private int index = 0;
    /**
     * Set to list size plus one and decremented per entity, so 100 / remaining never divides by
     * zero; with 3 entities the dialog shows 33, 50, then 100.
     */
    private int remaining = 0;
    private Activity activity;
    private ProgressDialog dialog;

    private TSPDownloadBean.ListEntity nextEntity() {
        if (index == -1) return null;
        TSPDownloadBean.ListEntity entity = null;
        if (entityList != null && entityList.size() != 0 && index < entityList.size()) {
            entity = entityList.get(index);
            index++;
            remaining--;
        }
        return entity;
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(activity, false);
            dialog.setCancelable(false);
            dialog.setProgress(0);
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setData(Activity activity, List<TSPDownloadBean.ListEntity> entityList) {
        this.entityList = entityList;
        // entityList must be non-null, since size() is called on it.
        remaining = entityList.size() + 1;
        this.activity = activity;
    }

    public void downloadNext(final DoneCallback callback) {
        try {
            final TSPDownloadBean.ListEntity entity = nextEntity();
            if (entity == null) {
                dismissDialog();
                callback.onDone();
            } else {
                showDialog();
                // Temporary name from the current millis, e.g. 1234.tsp; ScriptDownloadCallback
                // later renames it by script id.
                final String fileName = System.currentTimeMillis()+".tsp";
                dialog.setProgress(100 / remaining);
                final String url = entity.getUrl();
                AccountApi.getInstance().getScriptDownload(url)
                        .subscribeOn(rx.schedulers.Schedulers.newThread())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ScriptInfoAction(this, fileName, entity, callback),
                                   new ScriptErrorAction(this, callback));
            }
        } catch (Exception e) {
            // Any thrown exception ends the whole run with onDone and skips the remaining
            // entities.
            callback.onDone();
        }
    }


}

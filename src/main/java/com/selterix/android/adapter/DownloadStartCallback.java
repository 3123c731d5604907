/*
 * RxJava success action for the download-info request. It takes the JsonScriptDownBean result and
 * fetches its download URL with OkGo into the core's script directory, under the temporary
 * fileName. FileDownloadCallback then reads this object's fileName, progressBar, bean and adapter
 * through its parent field to track progress and finish the file.
 */
package com.selterix.android.adapter;

import android.widget.ProgressBar;

import com.lzy.okgo.OkGo;
import com.selterix.android.AppApplication;
import com.selterix.android.bean.JsonScriptDownBean;
import com.selterix.android.bean.ScriptsBean;

class DownloadStartCallback implements rx.functions.Action1 {
    final ScriptsAdapter adapter;
    final String fileName;
    final ProgressBar progressBar;
    final ScriptsBean bean;

    DownloadStartCallback(ScriptsAdapter adapter, String fileName, ProgressBar progressBar, ScriptsBean bean) {
        this.adapter = adapter;
        this.fileName = fileName;
        this.progressBar = progressBar;
        this.bean = bean;
    }

    /**
     * The request drops its Content-Type header and is tagged with this callback instance before
     * execute starts the fetch.
     */
    public void startFileDownload(JsonScriptDownBean mJsonSciptDown) {
        ((com.lzy.okgo.request.GetRequest) ((com.lzy.okgo.request.GetRequest) OkGo.get(mJsonSciptDown.getDownloadUrl())
                .removeHeader("Content-Type")).tag(this))
                .execute(new FileDownloadCallback(this, AppApplication.getInstance().getCore().getScriptDir(),
                        this.fileName));
    }

    @Override
    public void call(Object o) {
        JsonScriptDownBean downBean = (JsonScriptDownBean) o;
        startFileDownload(downBean);
    }
}

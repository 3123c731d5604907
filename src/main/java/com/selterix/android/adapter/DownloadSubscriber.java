/*
 * Success callback for the download-info request. It takes the bean's download URL and starts an
 * OkGo GET that writes the file into the core's script directory under the temp name. Its fields
 * are shared with ScriptDownloadCallback, which reads the bar, entity, adapter and temp name from
 * it.
 */
package com.selterix.android.adapter;

import android.widget.ProgressBar;

import com.lzy.okgo.OkGo;
import com.selterix.android.AppApplication;
import com.selterix.android.bean.CloudScriptListBean;
import com.selterix.android.bean.JsonScriptDownBean;

class DownloadSubscriber implements rx.functions.Action1 {


    final CloudScriptListBean.ScriptsEntity entity;
    final ProgressBar progressBar;
    final CloudScriptAdapter adapter;
    final String tempFileName;

    DownloadSubscriber(CloudScriptAdapter adapter, String tempFileName, ProgressBar progressBar, CloudScriptListBean.ScriptsEntity entity) {
        this.adapter = adapter;
        this.tempFileName = tempFileName;
        this.progressBar = progressBar;
        this.entity = entity;
    }

    public void onDownloadUrl(JsonScriptDownBean bean) {
        ((com.lzy.okgo.request.GetRequest) ((com.lzy.okgo.request.GetRequest) OkGo.get(bean.getDownloadUrl()).removeHeader("Content-Type")).tag(this)).execute(new ScriptDownloadCallback(this, AppApplication.getInstance().getCore().getScriptDir(), DownloadSubscriber.this.tempFileName));
    }


    @Override
    public void call(Object value) {
        // The raw Action1 argument is cast to the download-info bean.
        onDownloadUrl((JsonScriptDownBean) value);
    }

}

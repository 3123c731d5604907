/*
 * Success handler for the script-info request. It receives a JsonScriptDownBean and downloads its
 * URL into the core lua directory under the temporary fileName. It keeps entity and callback so
 * that ScriptDownloadCallback can rename by script id and continue the chain.
 */
package com.selterix.android.util;

import com.lzy.okgo.OkGo;
import com.selterix.android.AppApplication;
import com.selterix.android.bean.JsonScriptDownBean;
import com.selterix.android.bean.TSPDownloadBean;

import java.io.File;

import rx.functions.Action1;

class ScriptInfoAction implements Action1 {
    final ScriptDownloader owner;
    final String fileName;
    final TSPDownloadBean.ListEntity entity; final DoneCallback callback;

    ScriptInfoAction(ScriptDownloader owner, String fileName, TSPDownloadBean.ListEntity entity,
                     DoneCallback callback) {
        this.owner = owner;
        this.fileName = fileName;
        this.entity = entity;
        this.callback = callback;
    }

    public void startDownload(JsonScriptDownBean info) {
        OkGo.<File>get(info.getDownloadUrl()).removeHeader("Content-Type").tag(this).execute(
                new ScriptDownloadCallback(this,
                                           AppApplication.getInstance().getCore().getLuaDir(),
                                           fileName)
        );
    }

    @Override
    public void call(Object o) {
        // The raw Action1 delivers Object, so this cast assumes getScriptDownload emits
        // JsonScriptDownBean.
        startDownload((JsonScriptDownBean) o);
    }
}

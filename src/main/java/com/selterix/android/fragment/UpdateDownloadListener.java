/*
 * Confirm handler for the update dialog that downloads a script's new version. It reads the file
 * name out of the decoded download address and saves the download to a temp file, named by the
 * current time, in the core's download folder. DownloadCallback then moves the file into place
 * when the download finishes.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.lzy.okgo.OkGo;
import com.selterix.android.AppApplication;
import com.selterix.android.bean.Data_AllScriptInfo;

import java.io.File;
import java.net.URLDecoder;

class UpdateDownloadListener implements DialogInterface.OnClickListener {
    final Data_AllScriptInfo info;
    final ScriptFragment fragment;

    UpdateDownloadListener(ScriptFragment scriptFragment, Data_AllScriptInfo data_allScriptInfo) {
        this.fragment = scriptFragment;
        this.info = data_allScriptInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String url = info.getInfo().getUpdate().getUrl();
        String path = info.getScriptPath();
        String filePath = System.currentTimeMillis() + ".temp_file";
        String newFileName = "";
        try {
            String decode = URLDecoder.decode(url, "UTF-8");
            // The name starts after the first =" marker and runs through the first .tsp after it,
            // so ...name="abc.tsp"... yields abc.tsp. A missing marker throws and leaves the name
            // empty.
            int start = decode.indexOf("=\"");
            if (start < 0) throw new IllegalArgumentException("Name marker missing");
            start += 2;
            newFileName = decode.substring(start, decode.indexOf(".tsp", start) + 4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        com.lzy.okgo.request.GetRequest<File> request = OkGo.get(url);
        request.removeHeader("Content-Type");
        // Sets the shared download pool's core size to five before each start.
        com.lzy.okserver.OkDownload.getInstance().getThreadPool().setCorePoolSize(5);
        com.lzy.okserver.OkDownload.request(url, request).fileName(filePath).folder(AppApplication.getInstance().getCore().getDownloadPath()).save()
                .register(new DownloadCallback(this, "ScriptDownload",path, newFileName))
                .start();
    }
}

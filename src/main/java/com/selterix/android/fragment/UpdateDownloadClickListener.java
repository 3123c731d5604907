package com.selterix.android.fragment;

import android.view.View;

import com.selterix.android.AppApplication;
import com.selterix.android.bean.Data_AllScriptInfo;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;

/**
 * Update-now button. It hides the box, moves to the script tab, and queues a download for each
 * script that has an update.
 */
class UpdateDownloadClickListener implements View.OnClickListener {

    final MyFragmentUpdateObserver owner;
    final List<Data_AllScriptInfo> scripts;

    UpdateDownloadClickListener(
        final MyFragmentUpdateObserver owner,
        final List<Data_AllScriptInfo> scripts
    ) {
        super();
        this.owner = owner;
        this.scripts = scripts;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.msgBox.setVisibility(View.GONE);
        owner.fragment.viewPager.setCurrentItem(0, true);
        for (int i = 0; i < scripts.size(); i++) {
            String url = scripts.get(i).getInfo().getUpdate().getUrl();
            String path = scripts.get(i).getScriptPath();
            // Each temp name comes from the current millisecond and the loop index, so two scripts
            // in the same millisecond still get different names.
            String fileName = System.currentTimeMillis() + "_" + i + ".temp_file";

            String realFileName = "";
            try {
                String decoded = URLDecoder.decode(url, "UTF-8");
                // The real name is the text after the first =" up to and including .tsp. Example:
                // a decoded query with name="a.tsp" gives a.tsp. If the first mark is missing, the
                // name stays empty; if the second is missing, substring throws and the catch keeps
                // the empty name. The file then stays under its temp name.
                int p1 = decoded.indexOf("=\"");
                int p2 = decoded.indexOf(".tsp", p1) + 4;
                if (p1 >= 0) {
                    realFileName = decoded.substring(p1 + 2, p2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            com.lzy.okserver.download.DownloadTask task = com.lzy.okserver.OkDownload.getInstance().getTask(url);
            if (task != null) {
                // A task already registered for this URL with status 2 is skipped and not
                // restarted.
                if (task.progress.status == 2) {
                    continue;
                }
            } else {
                com.lzy.okgo.request.GetRequest<File> request = com.lzy.okgo.OkGo.get(url);
                // Content-Type is removed from the request headers before the task is created.
                request.removeHeader("Content-Type");
                com.lzy.okserver.OkDownload.getInstance().getThreadPool().setCorePoolSize(5);
                task = com.lzy.okserver.OkDownload.request(url, request).fileName(fileName).folder(AppApplication.getInstance().getCore().getDownloadPath()).save();
            }

            task.register(new ScriptDownloadListener(this, "ScriptDownload", path, realFileName)).start();
        }
    }
}

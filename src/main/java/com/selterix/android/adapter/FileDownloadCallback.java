/*
 * OkGo file callback for one script download. It mirrors progress onto the row's progress bar. On
 * a successful finish it renames the temporary file to the script id plus .tsp, records the
 * downloaded version, toasts and posts FILE_CHANGE. The failed flag set in onError makes onFinish
 * skip that work. Whether the download succeeds or fails, onFinish's finally block clears the
 * bar's tag, hides and zeroes it, and refreshes the list.
 */
package com.selterix.android.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.util.FileEvent;
import com.selterix.android.util.TouchFileUtils;

import java.io.File;

class FileDownloadCallback extends com.lzy.okgo.callback.FileCallback {
    final DownloadStartCallback parent;
    /**
     * Written only by onError and read by onFinish to skip the rename and version record.
     */
    private boolean failed;

    FileDownloadCallback(DownloadStartCallback parent, String path, String name) {
        super(path, name);
        this.parent = parent;
    }

    @Override
    public void downloadProgress(com.lzy.okgo.model.Progress progress) {
        // Scales the fraction to a percentage, e.g. 0.42 becomes 42.
        this.parent.progressBar.setProgress((int) (progress.fraction * 100.0f));
    }

    @Override
    public void onStart(com.lzy.okgo.request.base.Request<File, ? extends com.lzy.okgo.request.base.Request> request) {
        super.onStart(request);
        // Redraws the rows so the one whose bar tag holds this URL shows as busy.
        this.parent.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<File> response) {

    }

    @Override
    public void onError(com.lzy.okgo.model.Response<File> response) {
        this.failed = true;
        // Clearing the tag lets bindActionButton offer the download button again.
        this.parent.progressBar.setTag("");
        this.parent.progressBar.setProgress(0);
        this.parent.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFinish() {
        try {
            if (this.failed) {
                return;
            }
            String luaDir = TouchFileUtils.getSelteRixDir("lua");
            File oldName = new File(luaDir, this.parent.fileName);
            // id.tsp is the exact name ScriptsAdapter.getView checks to decide the script is
            // installed.
            File newName = new File(luaDir, this.parent.bean.getId() + ".tsp");
            oldName.renameTo(newName);
            String id = this.parent.bean.getId();
            String version = this.parent.bean.getVersion();
            // The version is stored only when the map exists and both id and version are
            // non-empty. ScriptsAdapter compares it with the listed version to choose Update or
            // Run.
            if (AppApplication.sharedValues != null) {
                if (!TextUtils.isEmpty(id)) {
                    if (!TextUtils.isEmpty(version)) {
                        AppApplication.sharedValues.put(id, version);
                    }
                }
            }
            Toast.makeText(this.parent.adapter.context, R.string.download_finish, Toast.LENGTH_SHORT).show();
            org.greenrobot.eventbus.EventBus.getDefault().post(FileEvent.FILE_CHANGE);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } finally {
            this.parent.progressBar.setTag("");
            this.parent.progressBar.setVisibility(View.INVISIBLE);
            this.parent.progressBar.setProgress(0);
            this.parent.adapter.notifyDataSetChanged();
        }
    }

}

/*
 * Follows the OkGo file download of one cloud script and updates its row. onStart redraws the
 * list, downloadProgress fills the bar in percent, and onError marks the failure. onFinish, if no
 * error came, renames the temp file to the id plus .tsp, records the custom version, shows a toast
 * and posts FILE_CHANGE. Its finally block clears the bar's tag and progress and redraws, even
 * after the early return, so the row leaves the busy state.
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

class ScriptDownloadCallback extends com.lzy.okgo.callback.FileCallback {
    final DownloadSubscriber subscriber;
    /**
     * Set by onError, so that onFinish skips the rename, the version record and the success toast.
     */
    private boolean failed;


    ScriptDownloadCallback(DownloadSubscriber subscriber, String destDir, String destName) {
        super(destDir, destName);
        this.subscriber = subscriber;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<File> response) {
        failed = true;
        // An empty tag is what bindDownloadButton reads as not busy.
        this.subscriber.progressBar.setTag("");
        this.subscriber.progressBar.setProgress(0);
        this.subscriber.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<File> response) {
    }

    @Override
    public void onStart(com.lzy.okgo.request.base.Request<File, ? extends com.lzy.okgo.request.base.Request> request) {
        super.onStart(request);
        // Redraws so the rows rebind, and the row whose bar is tagged with this URL shows the busy
        // state.
        this.subscriber.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        try {
            if (failed) {
                return;
            }
            String dir = TouchFileUtils.getSelteRixDir("lua");
            File tempFile = new File(dir, subscriber.tempFileName);
            File scriptFile = new File(dir, subscriber.entity.getId() + ".tsp");
            tempFile.renameTo(scriptFile);
            String id = subscriber.entity.getId();
            String customVersion = subscriber.entity.getCustom_version();
            // The version is stored only for a non-empty id and version; getView compares this
            // value to choose between run and update.
            if (AppApplication.sharedValues != null && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(customVersion)) {
                AppApplication.sharedValues.put(id, customVersion);
            }

            Toast.makeText(this.subscriber.adapter.context, R.string.download_script_success, Toast.LENGTH_SHORT).show();
            org.greenrobot.eventbus.EventBus.getDefault().post(FileEvent.FILE_CHANGE);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } finally {
            subscriber.progressBar.setTag("");
            subscriber.progressBar.setVisibility(View.INVISIBLE);
            subscriber.progressBar.setProgress(0);
            subscriber.adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void downloadProgress(com.lzy.okgo.model.Progress progress) {
        // fraction runs from 0 to 1, so 0.37 is set as 37.
        subscriber.progressBar.setProgress((int) (progress.fraction * 100.0F));
    }
}

/*
 * Background task that copies one selected FilePathItem into a target directory under the same
 * name, then reports by toast whether the copy landed. Before copying it records the destination's
 * modification time, so the result step can tell a fresh write from an old file left as it was.
 * Each run decrements the application's running count, which TextLeadConfirmListener sets to the
 * number of selected items.
 */
package com.selterix.android.activity;

import android.os.AsyncTask;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.util.FileEvent;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.android.util.ToastUtil;
import com.selterix.baselib.utils.LogUtils;

import java.io.File;

class CopyFileTask extends AsyncTask<Void, Object, Void> {

    final Activity_Text_Lead lead;

    final FilePathItem item;
    final String path;
    private long startTime;

    CopyFileTask(Activity_Text_Lead lead, FilePathItem item, String path) {
        this.lead = lead;
        this.item = item;
        this.path = path;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return this.copyInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.showCopyResult(result);
    }

    protected Void copyInBackground(Void... params) {
        LogUtils.i(lead.logTag, "bean.getPath() : " + item.getPath() + " | path + File.separator + bean.getName()" + path + File.separator + item.getName());
        File file = new File(path + File.separator + item.getName());
        // A missing destination records 0, so any file present afterwards counts as newly written.
        startTime = file.exists() ? file.lastModified() : 0;
        TouchFileUtils.copyFile(item.getPath(), path + File.separator + item.getName());
        LogUtils.e("CopyFile", Thread.currentThread().getName() + " num = " + AppApplication.getInstance().getRunningCount());
        // This runs on the worker thread after copyFile returns, so the count drops once per task
        // whatever the copy did.
        AppApplication.getInstance().decrementRunningCount();
        return null;
    }

    protected void showCopyResult(Void result) {
        super.onPostExecute(result);
        // Success needs the file to exist and its modified time to be later than startTime. For
        // example, a file at 1000 ms that still reads 1000 ms after the copy is reported as a
        // failure. Only success posts FILE_CHANGE on the default EventBus.
        if (new File(path + File.separator + item.getName()).exists() && new File(path + File.separator + item.getName()).lastModified() - startTime > 0L) {
            ToastUtil.showShortToast(lead.getString(R.string.text_toast_one) + item.getName() + lead.getString(R.string.text_toast_two));
            org.greenrobot.eventbus.EventBus.getDefault().post(FileEvent.FILE_CHANGE);
        } else {
            ToastUtil.showShortToast(lead.getString(R.string.text_toast_three) + item.getName() + lead.getString(R.string.text_toast_four));
        }
    }
}

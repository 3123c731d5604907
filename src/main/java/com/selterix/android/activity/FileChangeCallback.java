/*
 * Called when ScriptDownloader reports that restoring is done: it shows a restore success toast
 * and posts FILE_CHANGE on the default EventBus so subscribers learn that the files changed.
 */
package com.selterix.android.activity;

import com.selterix.android.R;
import com.selterix.android.util.DoneCallback;
import com.selterix.android.util.FileEvent;

import org.greenrobot.eventbus.EventBus;

class FileChangeCallback implements DoneCallback {
    final RefreshListRunnable parent;

    FileChangeCallback(RefreshListRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        parent.parent.activity.showToast(R.string.recover_cloud_success);
        EventBus.getDefault().post(FileEvent.FILE_CHANGE);
    }
}

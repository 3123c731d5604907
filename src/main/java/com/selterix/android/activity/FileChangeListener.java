/*
 * Completion callback for a file import on the main screen: it shows the import success message,
 * then broadcasts a file change.
 */
package com.selterix.android.activity;

import com.selterix.android.R;
import com.selterix.android.util.FileEvent;
import com.selterix.android.util.FinishCallback;

class FileChangeListener implements FinishCallback {
    final MainActivity activity;

    FileChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.showSuccess(R.string.string_import_success);
        // The event goes to the default EventBus, so each subscriber registered for FileEvent is
        // notified.
        org.greenrobot.eventbus.EventBus.getDefault().post(FileEvent.FILE_CHANGE);
    }
}

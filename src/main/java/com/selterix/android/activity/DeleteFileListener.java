/*
 * Deletes one log file after confirmation, then removes it from the activity's list and hands the
 * list back to the adapter.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

import java.io.File;

class DeleteFileListener implements DialogInterface.OnClickListener {
    final Activity_Log log;
    final int index;

    DeleteFileListener(Activity_Log log, int index) {
        this.log = log;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        File file = log.logFiles.get(index);
        file.delete();
        // index is an int, so remove(int) drops the entry by position.
        log.logFiles.remove(index);
        log.logAdapter.setFiles(log.logFiles);
    }
}

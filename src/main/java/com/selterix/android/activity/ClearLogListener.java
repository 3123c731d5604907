package com.selterix.android.activity;

import android.content.DialogInterface;

import com.selterix.android.util.FileUtils;

import java.io.File;

/**
 * Clears all log files, then refreshes the list.
 */
class ClearLogListener implements DialogInterface.OnClickListener {
    final Activity_Log log;

    ClearLogListener(Activity_Log log) {
        this.log = log;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 删除文件
        File file = new File(log.logDir);
        FileUtils.deleteFiles(file);

        // If the list view exists, it shows refreshing while the logs reload; otherwise the list
        // and adapter are cleared directly.
        if (log.mListView != null) {
            log.mListView.setRefreshing();
            log.loadLogFiles();
        } else {
            if (null != log.logFiles && !log.logFiles.isEmpty()) {
                log.logFiles.clear();
            }
            if (log.logAdapter != null) {
                log.logAdapter.setFiles(log.logFiles);
            }
        }
    }
}

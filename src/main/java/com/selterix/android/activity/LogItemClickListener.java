/*
 * Opens a tapped log file: small files go to the in-app ActivityPreview, larger ones to a chooser
 * of external text viewers.
 */
package com.selterix.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.selterix.android.util.TouchFileUtils;

import java.io.File;

class LogItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_Log log;

    LogItemClickListener(Activity_Log log) {
        this.log = log;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of logFiles indices, so position 1 opens logFiles.get(0).
        File file = this.log.logFiles.get(position - 1);
        // Runs before the existence check, so it applies even when the path is not a regular file.
        TouchFileUtils.chmodLogOrResFile(file, true);
        if (file.exists() && file.isFile()) {
            long fileLength;
            // The limit below is 100 * 1024 = 102400 bytes with a strict test, so a file of
            // exactly that size still opens in ActivityPreview while a 150000-byte file goes to
            // the chooser.
            fileLength = file.length();

            // Logs above 100 KB are opened in an external viewer
            if (fileLength > 100 * 1024) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromFile(file);
                String dataType = "text/plain";
                intent.setDataAndType(uri, dataType);
                Intent chooserIntent = Intent.createChooser(intent, file.getAbsolutePath());
                log.startActivity(chooserIntent);
            } else {
                ActivityPreview.start(this.log, file.getPath(), file.getName());
            }
        }

    }
}

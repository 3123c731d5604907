/*
 * Deletes a confirmed file or folder, then drops its entry from the activity's files list and
 * refreshes the adapter.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

import com.selterix.android.util.FileUtils;

import java.io.File;

class ResourceDeleteListener implements DialogInterface.OnClickListener {
    final Activity_Resource resource;
    final File file;
    final int position;

    ResourceDeleteListener(Activity_Resource resource, File file, int position) {
        this.resource = resource;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (file.isDirectory()) {
            // Folders go through FileUtils.deleteRecursively, since File.delete removes only files
            // and empty folders.
            FileUtils.deleteRecursively(true, file);
        } else {
            file.delete();
        }
        // position is an index into files, and removal by int drops that entry.
        resource.files.remove(position);
        resource.fileAdapter.setFiles(resource.files);
    }
}

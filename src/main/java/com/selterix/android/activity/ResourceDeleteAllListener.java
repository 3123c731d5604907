package com.selterix.android.activity;

import android.content.DialogInterface;

import com.selterix.android.util.FileUtils;

import java.io.File;

class ResourceDeleteAllListener implements DialogInterface.OnClickListener {

    final Activity_Resource resource;

    ResourceDeleteAllListener(Activity_Resource resource) {
        super();
        this.resource = resource;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FileUtils.deleteRecursively(false, new File(resource.rootPath));
        if (resource.mListView != null) {
            resource.mListView.setRefreshing();
            resource.loadFiles(resource.rootPath);
        } else {
            resource.loadFiles(resource.rootPath);
        }
    }

}

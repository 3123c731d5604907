/*
 * Completes one ScriptDownloader step. Once the file lands under its timestamped name, it is
 * renamed to the entity's script id plus .tsp and the next entity is requested; a failed download
 * just moves on.
 */
package com.selterix.android.util;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

class ScriptDownloadCallback extends FileCallback {
    final ScriptInfoAction owner;
    private boolean failed;

    ScriptDownloadCallback(ScriptInfoAction owner, String fileName, String zipFileName) {
        super(fileName, zipFileName);
        this.owner = owner;
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public void onFinish() {
        // onError already called downloadNext, so without this flag the chain would advance twice.
        if (failed) {
            return;
        }
        File file = new File(TouchFileUtils.getSelteRixDir("lua"), owner.fileName);
        File newFile = new File(TouchFileUtils.getSelteRixDir("lua"),owner.entity.getScriptId()+".tsp");
        if (isInsideDir(new File(TouchFileUtils.getSelteRixDir("lua")), newFile)) {
            file.renameTo(newFile);
        }
        owner.owner.downloadNext(owner.callback);
    }

    /**
     * Canonical paths resolve ".." and links, and the added separator stops a sibling such as lua2
     * from matching; a script id "../x" therefore skips the rename.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onError(Response<File> response) {
        failed = true;
        owner.owner.downloadNext(owner.callback);
    }

    @Override
    public void onSuccess(Response<File> response) {

    }
}

/*
 * Finishes one ScriptUpdater step: it reports download progress in single mode, then moves the
 * temporary file to its final place and asks for the next script. A failed download goes straight
 * to the next script.
 */
package com.selterix.android.util;

import android.text.TextUtils;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

class ScriptUpdateCallback extends FileCallback {
    final ScriptUpdater owner;
    final String scriptPath;
    final String newName;
    final String tempName;
    final FinishCallback callback;
    private boolean failed;

    ScriptUpdateCallback(ScriptUpdater owner, String destDir, String fileName, String scriptPath, String newName, String tempName, FinishCallback callback) {
        super(destDir, fileName);
        this.owner = owner;
        this.scriptPath = scriptPath;
        this.newName = newName;
        this.tempName = tempName;
        this.callback = callback;
    }

    @Override
    public void downloadProgress(Progress progress) {
        // In multi mode ScriptUpdater sets per-item progress instead; fraction runs from 0 to 1,
        // so 0.42 shows 42.
        if(!owner.multiMode){
            owner.dialog.setProgress((int)(progress.fraction*100));
        }
    }

    @Override
    public void onError(Response<File> response) {
        failed = true;
        owner.downloadNext(callback);
    }

    @Override
    public void onSuccess(Response<File> response) {

    }

    @Override
    public void onFinish() {
        // onError already advanced the chain; returning here keeps it from advancing twice.
        if (failed) {
            return;
        }
        // With no existing script path but a name parsed from the URL, the file is renamed into
        // the lua dir only if the target stays inside it. With an existing path, the temp file
        // replaces that file directly without the check. With neither, the temp name stays.
        if(TextUtils.isEmpty(scriptPath)&&!TextUtils.isEmpty(newName)){
           File imsFile = new File(TouchFileUtils.getSelteRixDir("lua"), tempName);
            File imsNew = new File(TouchFileUtils.getSelteRixDir("lua"), newName);
            if (isInsideDir(new File(TouchFileUtils.getSelteRixDir("lua")), imsNew)) {
                imsFile.renameTo(imsNew);
            }
        }else if(!TextUtils.isEmpty(scriptPath)){
           File imsFile = new File(TouchFileUtils.getSelteRixDir("lua"), tempName);
           File newfile =new File(scriptPath);
            imsFile.renameTo(newfile);
      }
        owner.downloadNext(callback);
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}

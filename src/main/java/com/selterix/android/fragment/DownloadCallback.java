/*
 * Download listener for script updates that counts active downloads in the fragment's sortOrder
 * field. onStart increments the count. onFinish moves the finished temp file to its final place
 * and decrements it, and only the download that brings the count to zero posts a file-change event
 * and a success toast. onError decrements the count and shows a failure toast.
 */
package com.selterix.android.fragment;

import android.text.TextUtils;

import com.selterix.android.R;
import com.selterix.android.util.FileEvent;
import com.selterix.android.util.TouchFileUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

class DownloadCallback extends com.lzy.okserver.download.DownloadListener {
    final UpdateDownloadListener owner;
    final String scriptPath;
    final String scriptName;

    DownloadCallback(UpdateDownloadListener owner, Object tag, String scriptPath, String scriptName) {
        super(tag);
        this.owner = owner;
        this.scriptPath = scriptPath;
        this.scriptName = scriptName;
    }

    @Override
    public void onStart(com.lzy.okgo.model.Progress progress) {
        owner.fragment.sortOrder++;
        owner.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish(File file, com.lzy.okgo.model.Progress progress) {
        // With no existing path, the file goes into the lua directory under the name taken from
        // the URL. If both the path and the name are empty, the temp file stays where it was
        // downloaded.
        if (TextUtils.isEmpty(scriptPath) && !TextUtils.isEmpty(scriptName)) {
            File luaDir = new File(TouchFileUtils.getSelteRixDir("lua"));
            File target = new File(luaDir, scriptName);
            // The rename happens only if the name resolves to a path inside the lua directory, so
            // a name like ../x is not moved out of it.
            if (isInsideDir(luaDir, target)) {
                file.renameTo(target);
            }
        } else if (!TextUtils.isEmpty(scriptPath)) {
            file.renameTo(new File(scriptPath));
        }
        owner.fragment.sortOrder--;
        if (owner.fragment.sortOrder == 0) {
            EventBus.getDefault().post(FileEvent.FILE_CHANGE);
            owner.fragment.showToastRes(R.string.write_file_status_ok);
        }
    }

    private static boolean isInsideDir(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // A separator is appended before the prefix test, so a sibling directory such as lua2
            // does not count as inside lua.
            return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onProgress(com.lzy.okgo.model.Progress progress) {

    }

    @Override
    public void onError(com.lzy.okgo.model.Progress progress) {
        owner.fragment.sortOrder--;
        owner.fragment.showToastRes(R.string.write_file_status_err);
    }

    @Override
    public void onRemove(com.lzy.okgo.model.Progress progress) {

    }
}

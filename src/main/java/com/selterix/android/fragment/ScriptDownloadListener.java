/*
 * Download callback for one script update that shares a pending count, MyFragment.startIndex, with
 * every other such download. Each start adds one and each finish or error subtracts one. When the
 * count returns to zero, the update-finished toast is shown and a FILE_CHANGE event is posted. On
 * finish, the temp file is renamed either to the script's own path or into the lua folder under
 * the given name.
 */
package com.selterix.android.fragment;

import android.text.TextUtils;

import com.selterix.android.R;
import com.selterix.android.util.FileEvent;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.baselib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

class ScriptDownloadListener extends com.lzy.okserver.download.DownloadListener {

    final UpdateDownloadClickListener owner;
    final String fileName;
    final String scriptPath;

    ScriptDownloadListener(
        final UpdateDownloadClickListener owner,
        final Object tag,
        final String scriptPath,
        final String fileName
    ) {
        super(tag);
        this.owner = owner;
        this.scriptPath = scriptPath;
        this.fileName = fileName;
    }

    @Override
    public void onStart(com.lzy.okgo.model.Progress progress) {
        // The count is read through the click listener's observer, so every download started from
        // that banner updates one shared MyFragment field.
        owner.owner.fragment.startIndex++;
    }

    @Override
    public void onProgress(com.lzy.okgo.model.Progress progress) {
    }

    @Override
    public void onFinish(File file, com.lzy.okgo.model.Progress progress) {
        // With no scriptPath but a name, the file moves into the lua folder. A scriptPath always
        // wins over the name. With neither, the file keeps its temp name.
        if (TextUtils.isEmpty(scriptPath) && !TextUtils.isEmpty(fileName)) {
            File luaDir = new File(TouchFileUtils.getSelteRixDir("lua"), "");
            File target = new File(TouchFileUtils.getSelteRixDir("lua"), fileName);
            // The move happens only when the target resolves inside the lua folder, so a name such
            // as ../x that resolves elsewhere is not used.
            if (isInsideDir(luaDir, target)) {
                file.renameTo(target);
            }
        } else if (!TextUtils.isEmpty(scriptPath)) {
            file.renameTo(new File(scriptPath));
        }
        owner.owner.fragment.startIndex--;
        LogUtils.e("devuser", "count=====" + owner.owner.fragment.startIndex);
        if (owner.owner.fragment.startIndex == 0) {
            owner.owner.fragment.showToastRes(R.string.update_finish);
            EventBus.getDefault().post(FileEvent.FILE_CHANGE);
        }
    }

    private static boolean isInsideDir(File dir, File target) {
        try {
            String base = dir.getCanonicalPath();
            String path = target.getCanonicalPath();
            // The trailing separator stops a sibling folder from passing: with base /d/lua the
            // prefix is /d/lua/, so /d/lua2/a.tsp fails and /d/lua/a.tsp passes.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the folder.
            return false;
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Progress progress) {
        // Errors also decrement the count, so a failed download still lets it reach zero and the
        // toast appear.
        owner.owner.fragment.startIndex--;
        if (owner.owner.fragment.startIndex == 0) {
            owner.owner.fragment.showToastRes(R.string.update_finish);
            EventBus.getDefault().post(FileEvent.FILE_CHANGE);
        }
    }

    @Override
    public void onRemove(com.lzy.okgo.model.Progress progress) {

    }
}

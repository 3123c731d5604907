package com.selterix.android.util;

import com.b.a.c.d;
import com.b.a.j.g;
import com.b.a.j.i;

import java.io.File;
import java.io.IOException;

class ScriptDownloadCallback extends d {
    final ScriptInfoAction owner;

    ScriptDownloadCallback(ScriptInfoAction owner, String fileName, String zipFileName) {
        super(fileName, zipFileName);
        this.owner = owner;
    }

    @Override
    public void b(g progress) {
    }

    @Override
    public void a() {
        File file = new File(TouchFileUtils.getSelteRixDir("lua"), owner.fileName);
        File newFile = new File(TouchFileUtils.getSelteRixDir("lua"),owner.entity.getScriptId()+".tsp");
        if (isInsideDir(new File(TouchFileUtils.getSelteRixDir("lua")), newFile)) {
            file.renameTo(newFile);
        }
        owner.owner.downloadNext(owner.callback);
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void b(i<File> response) {
        owner.owner.downloadNext(owner.callback);
    }

    @Override
    public void c(i<File> response) {

    }
}

package com.selterix.android.util;

import java.io.File;
import java.io.FilenameFilter;

final class ScriptFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        String dirPath = dir.getAbsolutePath();
        dirPath = dirPath.toLowerCase();
        // The directory path is lowercased first, so any path containing "selterix" is skipped
        // entirely; the mixed-case "LogUtils" check below can never match a lowercased path.
        if (dirPath.contains("SelteRix".toLowerCase())) {
            return false;
        }
        if (dirPath.contains("LogUtils")) {
            return false;
        }
        if (name.startsWith(".")) {
            return false;
        }
        File file = new File(dir, name);
        // Directories are always accepted so the walk can go into them; files must have a script
        // extension, and that check is case-sensitive.
        if (file.isFile()) {
            return name.endsWith(".tsp") || name.endsWith(".lua") || name
                    .endsWith(".luac");
        }
        return true;
    }
}

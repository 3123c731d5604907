package com.selterix.android.util;

import java.io.File;

/**
 * File helpers of the log and resource screens.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The part of name after its last dot, or "" when it has none; "a.tar.gz" gives "gz".
     */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Deletes the files directly inside dir; folders in it stay.
     */
    public static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Deletes everything inside file, and file itself when deleteSelf is true.
     */
    public static void deleteRecursively(boolean deleteSelf, File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(true, child);
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }
}

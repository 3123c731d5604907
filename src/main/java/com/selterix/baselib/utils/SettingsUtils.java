package com.selterix.baselib.utils;

import android.content.Context;

import com.selterix.baselib.utils.io.FileIOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Values shared with the script engine's root processes (.process_id, .core_id, .pid,
 * .VmDeviceId, .rotation): one file per key, named by the key, in the app's files folder.
 */
public class SettingsUtils {
    private static final String TAG = "SettingsUtils";

    /**
     * The value, or null when none is stored.
     */
    public static String getString(Context context, String key) {
        File file = new File(context.getFilesDir(), key);
        if (!file.isFile()) {
            return null;
        }
        try {
            return FileIOUtils.readFileToString(file).trim();
        } catch (IOException e) {
            LogUtils.e(TAG, "read " + file + ": " + e);
            return null;
        }
    }

    public static String readString(Context context, String key) {
        return getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        File file = new File(context.getFilesDir(), key);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write((value == null ? "" : value).getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "write " + file + ": " + e);
        }
    }

    /**
     * Shows the floating window again, or hides it while a script runs or records.
     */
    public static void setFloatingWindow(Context context, boolean visible) {
        AppUtils.setWindowVisible(context, visible);
    }
}

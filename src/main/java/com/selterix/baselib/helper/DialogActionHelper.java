package com.selterix.baselib.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.selterix.baselib.detect.AppDetector;

/**
 * The confirm action of the conflicting-app dialog: opens the system page of the detected app,
 * where it is uninstalled.
 */
public class DialogActionHelper {
    private static DialogActionHelper instance;

    public static synchronized DialogActionHelper getInstance() {
        if (instance == null) {
            instance = new DialogActionHelper();
        }
        return instance;
    }

    private DialogActionHelper() {
    }

    public void onConfirm(Activity activity) {
        String packageName = AppDetector.getInstance().getConflictPackage();
        if (packageName == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        activity.startActivity(intent);
    }
}

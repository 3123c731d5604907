package com.selterix.baselib.detect;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Detects an installed automation app that conflicts with the script engine (it takes the same
 * input and screen access), which the user is asked to uninstall.
 */
public class AppDetector {
    /** Packages of the conflicting apps. */
    private static final String[] CONFLICT_PACKAGES = {"com.cyjh.mobileanjian"};

    private static AppDetector instance;

    private String conflictPackage;

    public static synchronized AppDetector getInstance() {
        if (instance == null) {
            instance = new AppDetector();
        }
        return instance;
    }

    private AppDetector() {
    }

    public boolean hasConflictApp(Context context) {
        conflictPackage = null;
        PackageManager manager = context.getPackageManager();
        for (String packageName : CONFLICT_PACKAGES) {
            try {
                manager.getPackageInfo(packageName, 0);
                conflictPackage = packageName;
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /**
     * The package found by the last {@link #hasConflictApp}, or null.
     */
    public String getConflictPackage() {
        return conflictPackage;
    }
}

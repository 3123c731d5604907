// Replacement for the unserved com.downloader library, written from the app's callers (over the okserver replacement).
package com.downloader.http.utils;

import android.content.Context;

import com.lzy.okgo.OkGo;

/**
 * The application context, as OkGo.init was given it.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return OkGo.getInstance().getContext();
    }
}

/*
 * Downloads a list of update archives one after another and unzips each into the core's lua or
 * config directory behind a non-cancelable loading dialog. checkUpdate starts each download.
 * UpdateDownloadCallback then hands the zip to UnzipTask on a new thread, which unzips it and
 * calls checkUpdate again. The chain ends with true once the list is empty, or with false when a
 * step fails. setData must be called first.
 */
package com.selterix.android.util;

import android.app.Activity;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.selterix.android.AppApplication;
import com.selterix.android.bean.JsonVerityInouireAgreement;

import java.io.File;
import java.util.List;

public class ConfigUpdater {
    /**
     * Position of the next item; it only grows, so one instance walks its list once.
     */
    private int index = 0;
    private List<JsonVerityInouireAgreement.UpdateInfo> updateList;
    Activity activity;
    /**
     * Created with the object, so the constructing thread needs a Looper; text updates sent from
     * the unzip thread are handled there.
     */
    Handler handler = new Handler(new UpdateHandlerCallback(this));
    private LoadingDialog dialog;

    private JsonVerityInouireAgreement.UpdateInfo nextUpdate() {
        if (index == -1) return null;
        JsonVerityInouireAgreement.UpdateInfo info = null;
        if (updateList != null && updateList.size() != 0 && index < updateList.size()) {
            info = updateList.get(index);
            index++;
        }
        return info;
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(activity,false);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            dialog.show();
        }
    }

    final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setData(Activity activity, List<JsonVerityInouireAgreement.UpdateInfo> updateList) {
        this.updateList = updateList;
        this.activity = activity;
    }

    public void checkUpdate(BooleanCallback callback) {
        try {
            // Null when setData was never called, the list is empty or every item is done; each
            // ends the chain with true.
            final JsonVerityInouireAgreement.UpdateInfo info = nextUpdate();
            if (info == null) {
                dismissDialog();
                callback.onResult(true);
            } else {
                showDialog();
                // Message 2 makes UpdateHandlerCallback show the downloading text; the unzip step
                // later sends 1.
                handler.sendEmptyMessage(2);
                String fileName = TouchFileUtils.getSelteRixDir("zip");
                // Label "lua" picks lua.zip and the core lua dir, any other label config.zip and
                // the config dir; a null label throws into the catch and reports false.
                String zipFile = info.getLabel().equals("lua")
                        ? fileName + "/lua.zip"
                        : fileName + "/config.zip";
                String zipFileName = info.getLabel().equals("lua")
                        ? "lua.zip"
                        : "config.zip";
                String destDir = info.getLabel().equals("lua") ? AppApplication.getInstance().getCore().getLuaDir()
                        : AppApplication.getInstance().getCore().getConfigDir();
                OkGo.<File>get(info.getUrl()).removeHeader("Content-Type").tag(this).execute(
                        new UpdateDownloadCallback(this, fileName, zipFileName, zipFile, destDir, callback)
                );
            }
        } catch (Exception e) {
            dismissDialog();
            callback.onResult(false);
        }

    }


    public void setDialogMessage(String message) {
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

}

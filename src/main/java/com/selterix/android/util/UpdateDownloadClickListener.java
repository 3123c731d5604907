/*
 * Dialog button handler that downloads an update APK described by a JsonAppUPBean into the
 * external storage root. It rejects file names that would resolve outside that root. It then shows
 * a non-cancelable ProgressDialog whose install button is an InstallApkClickListener and runs an
 * OkGo GET whose ApkDownloadCallback updates the same dialog. Both helpers read this listener's
 * activity, bean and isCloseApp fields directly.
 */
package com.selterix.android.util;

import android.content.DialogInterface;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.selterix.android.R;
import com.selterix.android.activity.Activity_Base;
import com.selterix.android.bean.JsonAppUPBean;
import com.selterix.android.widget.ProgressDialog;

import java.io.File;
import java.io.IOException;

final class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
    final Activity_Base activity;
    final JsonAppUPBean bean;
    /**
     * When true, a rejected file name or a failed download also finishes the activity.
     */
    final boolean isCloseApp;

    UpdateDownloadClickListener(Activity_Base activity, JsonAppUPBean bean, boolean isCloseApp) {
        this.activity = activity;
        this.bean = bean;
        this.isCloseApp = isCloseApp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String destDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Checked before anything is shown, so a name such as ../x.apk never reaches the download.
        if (!isInsideDir(destDir, this.bean.getFilename())) {
            this.activity.showToast(R.string.download_failed);
            if (this.isCloseApp) {
                this.activity.finish();
            }
            return;
        }
        ProgressDialog pro = new ProgressDialog(this.activity, false);
        pro.setCancelable(false);
        pro.setProgress(0);
        pro.setButton(R.string.install, new InstallApkClickListener(this, pro));
        // The dialog appears before the request starts. The GET below drops the Content-Type
        // header and is tagged with this listener, so OkGo can cancel it by tag.
        pro.show();
        ((com.lzy.okgo.request.GetRequest) ((com.lzy.okgo.request.GetRequest) OkGo.get(this.bean.getUrl()).removeHeader("Content-Type")).tag(this))
                .execute(new ApkDownloadCallback(this, destDir, this.bean.getFilename(), pro));
    }

    /**
     * A null name is rejected. Canonicalizing resolves .. and symbolic links, and the appended
     * separator keeps /sdcard2/a.apk from matching the base /sdcard.
     */
    private static boolean isInsideDir(String dir, String name) {
        if (name == null) {
            return false;
        }
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}

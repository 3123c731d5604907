/*
 * Install button handler for the download dialog. It resolves the downloaded APK under the
 * external storage root from the file name in UpdateDownloadClickListener's bean and hands it to
 * the system installer. Only a file that exists and canonically lies inside that root is opened;
 * otherwise a download-failed toast appears and the dialog stays up.
 */
package com.selterix.android.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.widget.ProgressDialog;

import java.io.File;
import java.io.IOException;

class InstallApkClickListener implements View.OnClickListener {
    final UpdateDownloadClickListener updateListener;
    final ProgressDialog pro;

    InstallApkClickListener(UpdateDownloadClickListener updateListener, ProgressDialog pro) {
        this.updateListener = updateListener;
        this.pro = pro;
    }

    @Override
    public void onClick(View view) {
        String dir = Environment.getExternalStorageDirectory().getPath();
        String name = this.updateListener.bean.getFilename();
        File apk = name == null ? null : new File(dir, name);
        if (apk != null && isInsideDir(dir, apk) && apk.exists()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= 24) {
                Uri fileUri = FileProvider.getUriForFile(this.updateListener.activity, this.updateListener.activity.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            }
            this.updateListener.activity.startActivity(intent);
            this.pro.dismiss();
            this.updateListener.activity.finish();
            return;
        }
        this.updateListener.activity.showToast(R.string.download_failed);
    }

    private static boolean isInsideDir(String dir, File file) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = file.getCanonicalPath();
            // Appending the separator keeps a sibling such as /sdcard2/a.apk from passing for the
            // base /sdcard.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // A path that cannot be canonicalized counts as outside.
            return false;
        }
    }
}

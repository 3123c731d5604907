/*
 * Acts on a received broadcast, and only for VIP users. It clears the SCRIPT_RUN flag and writes
 * the text "reboot" to reboot.txt at the sdcard root. When starting_run_on_off is on and
 * starting_run_on_off_path is not empty, it sets starting_run_on_off2 and launches the app through
 * a root shell. All settings are read and written through the shared ConfigStore singleton.
 */
package com.selterix.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selterix.android.util.LoginUtils;
import com.selterix.baselib.root.RootShell;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

public class BootUpReceiver extends BroadcastReceiver {
    private static final String TAG = "BootUpReceiver";

    /**
     * A single monkey event limited to this package, used to open the app.
     */
    private static final String rebootCommand = "monkey -p com.selterix.android 1";

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (LoginUtils.isVip()) {
            ConfigStore.getInstance().putBoolean("SCRIPT_RUN", false);
            boolean starting_run_on_off = ConfigStore.getInstance().getBoolean("starting_run_on_off", false);
            LogUtils.e(TAG, "BootUpReceiver");

            // 在sd卡根目录创建reboot.txt文件
            File sdcardFile = new File("/mnt/sdcard/reboot.txt");
            try {
                // If the file cannot be created, the exception is printed and onReceive goes on to
                // the launch check.
                PrintWriter pw = new PrintWriter(sdcardFile);
                pw.write("reboot");
                pw.flush();
                pw.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (starting_run_on_off) {
                String starting_run_on_off_path = ConfigStore.getInstance().getString("starting_run_on_off_path", "");
                LogUtils.e(TAG, starting_run_on_off_path);
                if (!TextUtils.isEmpty(starting_run_on_off_path)) {
                    // The stored path is not passed to the command. Being non-empty only allows
                    // the launch, and starting_run_on_off2 is saved before the command runs.
                    ConfigStore.getInstance().putBoolean("starting_run_on_off2", true);
                    // 用 monkey 命令拉起本应用
                    RootShell.execute(new String[]{rebootCommand});
                }
            }
        }
    }
}

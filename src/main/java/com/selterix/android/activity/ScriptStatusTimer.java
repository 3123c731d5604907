/*
 * CountDownTimer that starts the last script through the app core on every tick. It reads the
 * script path saved under starting_run_on_off_path, then reads any saved content stored with that
 * path as its key. It clears the starting_run_on_off2 flag, and then runs the script by path alone
 * or with the content.
 */
package com.selterix.android.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import com.selterix.android.AppApplication;
import com.selterix.baselib.utils.ConfigStore;

class ScriptStatusTimer extends CountDownTimer {
    final MainActivity activity;

    ScriptStatusTimer(MainActivity activity, long mills, long countDownInterval) {
        super(mills, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String mLastLuaPath = ConfigStore.getInstance().get("starting_run_on_off_path", "");
        String mBuildContent = ConfigStore.getInstance().get(mLastLuaPath, "");
        ConfigStore.getInstance().put("starting_run_on_off2", false);
        // Empty content means only the file path is run; otherwise the saved content is passed as
        // well, and each case has its own result callback.
        if (TextUtils.isEmpty(mBuildContent)) {
            AppApplication.getInstance().getCore().runScript(mLastLuaPath, new Handler(new ScriptPathRunHandlerCallback(this)));
        } else {
            AppApplication.getInstance().getCore().runScript(mLastLuaPath, mBuildContent, new Handler(new ScriptContentRunHandlerCallback(this)));
        }
    }

    /**
     * Nothing happens when the timer ends.
     */
    @Override
    public void onFinish() {
    }
}

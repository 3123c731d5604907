/*
 * Dispatches floating-menu choices to the suspension window, the script core and the preferences.
 * Every case except CLOSE_SERVICE dismisses the dialog first. The core connection state is read
 * once before the switch and used by START, RECORD and CLOSE_SERVICE. START acts as a toggle
 * driven by the window's current RunStatus, while STOP chooses between stopping the core directly
 * and calling a helper.
 */
package com.selterix.android.service;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.util.CoreServiceUtil;
import com.selterix.android.util.DeviceIdUtils;
import com.selterix.android.util.MyUtils;
import com.selterix.android.widget.DialogAction;
import com.selterix.android.widget.OnDialogItemClickListener;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.PreferenceSwitchChecker;
import com.selterix.baselib.utils.RunStatus;
import com.selterix.baselib.utils.toast.ToastHelper;

/**
 * 菜单动作处理器
 * 处理悬浮窗菜单的各项操作
 */
class MenuActionHandler implements OnDialogItemClickListener {
    final MenuClickListener outer;

    MenuActionHandler(MenuClickListener menuClickListener) {
        this.outer = menuClickListener;
    }

    @Override
    public void onItemClick(DialogInterface dialogInterface, DialogAction item) {
        boolean coreConnected = CoreServiceUtil.isCoreServiceConnected();
        switch (item) {
            case HIDE:
                dialogInterface.dismiss();
                outer.window.hideWindow();
                // Hiding does more than remove the view: the preference switch and the recorded
                // window visibility are both set off.
                PreferenceSwitchChecker.getInstance().setEnabled(false, false);
                AppUtils.setWindowVisible(outer.window, false);
                break;

            case STOP:
                dialogInterface.dismiss();
                // An inactive window has nothing to stop, so its status is forced to END and the
                // user is told.
                if (!outer.window.active) {
                    outer.window.applyStatus(RunStatus.END);
                    ToastHelper.makeText(outer.window, outer.window.getString(R.string.label_suspension_stop_not_active), 0).show();
                } else {
                    // The core is stopped directly only while a script runs and getFfDeviceId is
                    // empty; every other active case uses MyUtils.stopScript.
                    if (SuspensionWindow.sRunning && TextUtils.isEmpty(DeviceIdUtils.getFfDeviceId())) {
                        AppApplication.getInstance().getCore().stop();
                    } else {
                        MyUtils.stopScript();
                    }
                }
                break;

            case START:
                dialogInterface.dismiss();
                if (!coreConnected) {
                    ToastHelper.makeText(outer.window, outer.window.getString(R.string.core_not_connected), 0).show();
                } else {
                    // From RUNNING or REPLY_SUSPEND the run flag is set and the status becomes
                    // PAUSE. From PAUSE the flag is cleared and the status becomes REPLY_SUSPEND.
                    // END binds the main handler, and any other status changes nothing.
                    switch (outer.window.status) {
                        case END:
                            outer.window.bindMainHandler();
                            break;
                        case REPLY_SUSPEND:
                        case RUNNING:
                            MyUtils.setRunFlag(true);
                            outer.window.applyStatus(RunStatus.PAUSE);
                            break;
                        case PAUSE:
                            MyUtils.setRunFlag(false);
                            outer.window.applyStatus(RunStatus.REPLY_SUSPEND);
                    }
                }
                break;

            case SNAPSHOT:
                dialogInterface.dismiss();
                outer.window.takeScreenshot();
                break;

            case RECORD:
                dialogInterface.dismiss();
                if (coreConnected) {
                    if (TextUtils.isEmpty(DeviceIdUtils.getFfDeviceId())) {
                        // The name is "record", then the current epoch milliseconds, then ".lua",
                        // so each recording gets a fresh name.
                        String fileName = "record" + System.currentTimeMillis() + ".lua";
                        AppApplication.getInstance().getCore().startRecord(fileName);
                    } else {
                        ToastHelper.makeText(outer.window, outer.window.getString(R.string.ts_video_stream_record), 0).show();
                    }
                } else {
                    ToastHelper.makeText(outer.window, outer.window.getString(R.string.core_not_connected), 0).show();
                }
                break;

            case SUSPENDED:
                dialogInterface.dismiss();
                break;

            case CLOSE_SERVICE:
                // The dialog is left open here, and the window is passed the inverse of the
                // connection state.
                outer.window.onScriptRunChanged(!coreConnected);
                break;
        }
    }
}

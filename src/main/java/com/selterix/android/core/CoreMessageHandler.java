/*
 * Turns numbered messages into UI work on the looper it is built with, which CoreCallback sets to
 * the main looper. Codes 2, 3 and 4 log the user out with an error text and show a logout dialog
 * of the matching warning type. Code 5 posts LoginState.REFRESH on EventBus before its dialog.
 * Code 33 opens the record control window in a state taken from obj and arg1, wiring its buttons
 * to a RunStateDispatcher.
 */
package com.selterix.android.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.LogInfo;
import com.selterix.android.util.AccountHelper;
import com.selterix.android.util.ControlState;
import com.selterix.android.util.LoginState;
import com.selterix.android.util.WarningType;
import com.selterix.android.util.RecordControlWindow;
import com.selterix.android.util.LoginUtils;
import com.selterix.baselib.utils.AppInitializer;

import org.greenrobot.eventbus.EventBus;

final class CoreMessageHandler extends Handler {
    CoreMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                LogInfo logInfo = new LogInfo();
                logInfo.setErrorInfo(AppApplication.getInstance().getString(R.string.tips_server_loginout));
                LoginUtils.performLogout(logInfo);
                AccountHelper.showLogoutDialog(AppApplication.getInstance(), WarningType.WD_LOGINOUT);
                break;

            case 3:
                LogInfo noNetworkInfo = new LogInfo();
                noNetworkInfo.setErrorInfo(AppApplication.getInstance().getString(R.string
                        .login_status_failure_beyond));
                LoginUtils.performLogout(noNetworkInfo);
                // Only the network-failure logout stores NO_NETWORK_LOGIN_EXIT as true.
                AppInitializer.putBoolean("NO_NETWORK_LOGIN_EXIT", true);
                AccountHelper.showLogoutDialog(AppApplication.getInstance(), WarningType.WD_NETWORK_LOGOUT);
                break;

            case 4:
                LogInfo idInfo = new LogInfo();
                idInfo.setErrorInfo(AppApplication.getInstance().getString(R.string
                        .tips_account_change_logout));
                LoginUtils.performLogout(idInfo);
                AccountHelper.showLogoutDialog(AppApplication.getInstance(), WarningType
                        .WD_ID_LOGOUT);
                break;
            case 5:
                // Unlike codes 2 to 4, this code does not call performLogout.
                EventBus.getDefault().post(LoginState.REFRESH);
                AccountHelper.showLogoutDialog(AppApplication.getInstance(),
                        WarningType.WD_NOT_VIP_EXPIRE_TRIAL);
                break;
            case 33:
                // RUNNING is the default, so arg1 values other than 0, 1 and 3 (for example 2)
                // open the window in RUNNING state.
                ControlState controlState = ControlState.RUNNING;
                Object sfRecord = msg.obj;
                // obj must be a Boolean: true from runQuickAction's record path, false from
                // ScriptToggleHandler, which passes the core's status in arg1.
                if ((Boolean) sfRecord) {
                    controlState = ControlState.RECORD;
                } else {
                    // arg1 is the script status. A 1, which ScriptStatusHandler treats as running,
                    // offers PAUSE; a 3, treated there as paused, offers REPLY_PAUSE.
                    switch (msg.arg1) {
                        case 1:
                            controlState = ControlState.PAUSE;
                            break;
                        case 0:
                            controlState = ControlState.RUNNING;
                            break;
                        case 3:
                            controlState = ControlState.REPLY_PAUSE;
                            break;
                    }
                }
                RecordControlWindow.getInstance(AppApplication
                        .getInstance())
                        .show(controlState,
                                new RunStateDispatcher(this));
                break;

        }
    }
}

/*
 * Dispatches messages by their what code to UI actions run through the service: toasts, ShowHud
 * popups with the app logo, a script web view that opens, runs JavaScript or closes, a notice,
 * login or VIP warnings through AccountHelper, and the privacy dialog. Cases that carry text take
 * it from msg.obj as a String, while case 17 reads a Bundle instead. Codes with no case do
 * nothing, and every path returns false.
 */
package com.selterix.android.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.selterix.android.AppApplication;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.PrivacyDialog;
import com.selterix.android.util.WarningType;
import com.selterix.android.util.AccountHelper;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.PreferenceSwitchChecker;
import com.selterix.baselib.utils.ScriptWebView;
import com.selterix.baselib.utils.ShowHud;
import com.selterix.baselib.utils.toast.ToastBuilder;

/**
 * 服务消息处理：提示、hud、网页窗口、弹窗等
 *
 */
class ServiceMessageHandler implements Handler.Callback {
    /**
     * 服务
     */
    final ServiceReceive receiver;

    /**
     * 构造函数
     *
     * @param receive 服务
     */
    ServiceMessageHandler(ServiceReceive receive) {
        receiver = receive;
    }

    /**
     * 根据消息状态，执行任务
     *
     * @param msg 消息
     * @return 执行
     */
    @Override
    public boolean handleMessage(Message msg) {
        // content is shared by the text cases below; cases 1, 16, 18 and 19 read obj into their
        // own locals.
        String content = null;
        switch (msg.what) {
            case 1:
                final String contentStr = (String) msg.obj;
                // Case 1 uses the service's own showHud, not ShowHud.
                receiver.showHud(contentStr);
                break;

            case 2:
                content = (String) msg.obj;
                // arg2 0 marks a toast that is always shown. Any other value is a script toast,
                // shown only while PREFERENCES_SCRIPT_TOAST_HINT is true, which defaults to true
                // when unset. arg1 0 picks LENGTH_SHORT and any other value LENGTH_LONG.
                if (msg.arg2 == 0) {
                    final ToastBuilder builder = ToastBuilder.makeText(receiver,
                            content, (msg.arg1 == 0) ? Toast.LENGTH_SHORT
                                    : Toast.LENGTH_LONG);
                    builder.show();
                } else {
                    boolean enable = ConfigStore.getInstance().getBoolean("PREFERENCES_SCRIPT_TOAST_HINT", true);
                    if (enable) {
                        final ToastBuilder builder = ToastBuilder.makeText(receiver,
                                content, (msg.arg1 == 0) ? Toast.LENGTH_SHORT
                                        : Toast.LENGTH_LONG);
                        builder.show();
                    }
                }
                break;

            case 3:
                content = (String) msg.obj;
                // Cases 3 to 9 differ only in the ShowHud style; code 8 has no case. ShowHud uses
                // the application as context, while toasts use the service.
                ShowHud.with(AppApplication.getInstance(), com.selterix.android.R.drawable.ic_logo).showText(content);
                break;
            case 4:
                content = (String) msg.obj;
                ShowHud.with(AppApplication.getInstance(), com.selterix.android.R.drawable.ic_logo).showInfo(content);
                break;
            case 5:
                content = (String) msg.obj;
                ShowHud.with(AppApplication.getInstance(), com.selterix.android.R.drawable.ic_logo).showSuccess(content);
                break;
            case 6:
                content = (String) msg.obj;
                ShowHud.with(AppApplication.getInstance(), com.selterix.android.R.drawable.ic_logo).showError(content);
                break;
            case 7:
                content = (String) msg.obj;
                ShowHud.with(AppApplication.getInstance(), com.selterix.android.R.drawable.ic_logo).showWarning(content);
                break;
            case 9:
                content = (String) msg.obj;
                ShowHud.with(AppApplication.getInstance(), com.selterix.android.R.drawable.ic_logo).showLoading(content);
                break;
            case 16:
                final String parms = (String) msg.obj;
                // obj holds "*"-separated fields, and the star is escaped because split takes a
                // regex. Only exactly eight fields open the view. Field 7 goes sixth and fields 5
                // and 6 go last, so "a*10*20*300*400*1*0*b" opens with "a", 10, 20, 300, 400, "b",
                // 1, 0. A non-numeric field in positions 1 to 6 makes parseInt throw
                // NumberFormatException.
                String[] array = parms.split("\\*");
                if (array.length == 8) {
                    ScriptWebView.getInstance(AppApplication.getInstance()).open(array[0], Integer.parseInt(array[1]), Integer.parseInt(array[2]),
                            Integer.parseInt(array[3]), Integer.parseInt(array[4]), array[7], Integer.parseInt(array[5]), Integer.parseInt(array[6]));
                }
                break;
            case 17:
                // Case 17 takes id and js from the message Bundle and runs the script only when
                // both are non-empty.
                final Bundle data = msg.getData();
                if (data != null) {
                    final String id = data.getString("id");
                    final String js = data.getString("js");
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(js)) {
                        ScriptWebView.getInstance(AppApplication.getInstance()).runJs(id, js);
                    }
                }
                break;
            case 18:
                final String id = (String) msg.obj;
                // Case 18 closes the web view whose id is carried in obj.
                ScriptWebView.getInstance(AppApplication.getInstance()).close(id);
                break;
            case 19:
                final String downloadContent = (String) msg.obj;
                receiver.showNotice(downloadContent);
                break;
            case 22:
                // The two separate try blocks let resumeScriptIfRunning still run when updating
                // the coordinate switch throws.
                try {
                    boolean mEnableCoordinate = PreferenceSwitchChecker.getInstance().check(true, new boolean[]{false});
                    AppUtils.setEnabled(receiver, mEnableCoordinate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    receiver.resumeScriptIfRunning();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 23:
                // Case 23 stops the script before showing the connection-error warning.
                MyUtils.stopScript();
                AccountHelper.show(AppApplication.getInstance(), WarningType.WD_TSVPN_CONNECT_ERROR);
                break;
            case 24:
                // Cases 24, 25 and 34 follow one rule. A logged-out user gets that kind's
                // NOT_LOGIN warning, a logged-in non-VIP gets its NOT_VIP warning, and a logged-in
                // VIP sees nothing.
                if (LoginUtils.isLoggedIn()) {
                    if (!LoginUtils.isVip()) {
                        AccountHelper.show(receiver, WarningType.WD_NOT_VIP_TIME);
                    }
                } else {
                    AccountHelper.show(receiver, WarningType.WD_NOT_LOGIN_TIME);
                }
                break;
            case 25:
                if (LoginUtils.isLoggedIn()) {
                    if (!LoginUtils.isVip()) {
                        AccountHelper.show(receiver, WarningType.WD_NOT_VIP_IMGORPLUGIN);
                    }
                } else {
                    AccountHelper.show(receiver, WarningType.WD_NOT_LOGIN_IMGORPLUGIN);
                }
                break;
            case 33:
                PrivacyDialog.show(receiver);
                break;
            case 34:
                if (LoginUtils.isLoggedIn()) {
                    if (!LoginUtils.isVip()) {
                        AccountHelper.show(receiver, WarningType.WD_NOT_VIP_THREAD);
                    }
                } else {
                    AccountHelper.show(receiver, WarningType.WD_NOT_LOGIN_THREAD);
                }
                break;
            case 35:
                // Case 35 shows the not-logged-in warning without checking login state.
                AccountHelper.show(receiver, WarningType.WD_NOT_LOGIN);
                break;
        }
        return false;
    }

}

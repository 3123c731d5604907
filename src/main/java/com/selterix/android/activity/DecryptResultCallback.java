/*
 * Handles the server's reply to an account-binding request made from Activity_WebView. The
 * response text is verified through LicenseCrypto, parsed as JSON into a
 * JsonScriptAuthorizationBean and dispatched on its status. A status of 200 or 201 counts as
 * success, 411 and 415 force a logout with a matching warning, and any other status shows the
 * server's own message. The web view activity is finished on every path.
 */
package com.selterix.android.activity;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.JsonScriptAuthorizationBean;
import com.selterix.android.bean.LogInfo;
import com.selterix.android.util.LicenseCrypto;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.WarningType;
import com.selterix.android.util.AccountHelper;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.JsonUtils;
import com.selterix.baselib.utils.LogUtils;

import rx.functions.Action1;

class DecryptResultCallback implements Action1 {
    final Activity_WebView activity;

    DecryptResultCallback(Activity_WebView activity) {
        this.activity = activity;
    }

    public void handleAuthResponse(String responseText) {
        // 授权信息
        String str = (new LicenseCrypto()).verifyLicense(responseText);
        LogUtils.logDebug("Activity_WebView", "\u89e3\u5bc6\u540e : " + str);
        JsonScriptAuthorizationBean bean = JsonUtils.fromJson(str, JsonScriptAuthorizationBean.class);
        LogUtils.logDebug("Activity_WebView", "\u89e3\u5bc6\u540e : " + bean);
        // Success is 200 or 201. For example, status 201 skips this block, shows the email-bound
        // notice and restarts the app.
        if (bean.getStatus() != 200 && bean.getStatus() != 201) {
            // Both 411 and 415 log the user out through LoginUtils, but they carry different error
            // text and warning types.
            if (bean.getStatus() == 411) {
                LogInfo logInfo = new LogInfo();
                logInfo.setErrorInfo(activity.getString(R.string.error_411));
                LoginUtils.performLogout(logInfo);
                AccountHelper.show(AppApplication.getInstance(), WarningType.WD_LOGINOUT);
            } else if (bean.getStatus() == 415) {
                LogInfo logInfo = new LogInfo();
                logInfo.setErrorInfo(AppApplication.getInstance().getString(R.string.error_415));
                LoginUtils.performLogout(logInfo);
                AccountHelper.show(AppApplication.getInstance(), WarningType.WD_ID_LOGOUT);
            } else {
                // Unknown statuses show bean.getMessage() without logging out.
                AccountHelper.show(AppApplication.getInstance(), null, bean.getMessage());
            }
        } else {
            activity.showMessage(activity.getString(R.string.noti_email_is_bind));
            AppUtils.restart(AppApplication.getInstance());
        }
        // Runs after every branch, including the restart path.
        activity.finish();
    }

    @Override
    public void call(Object o) {
        handleAuthResponse((String) o);
    }

}

/*
 * Handles the result of a request on ActivityMoreSecurite that can end the session. onError only
 * hides loading and onCancel also refreshes the bind status. onFinish and onPreExecute both show a
 * warning through AccountHelper, log out with a reason text and close the activity; they differ
 * only in the warning type and the text.
 */
package com.selterix.android.activity;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.LogInfo;
import com.selterix.android.rx.ResultCallback;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.WarningType;
import com.selterix.android.util.AccountHelper;

class SecuriteLogoutCallback extends ResultCallback {
    final ActivityMoreSecurite securite;

    SecuriteLogoutCallback(ActivityMoreSecurite securite) {
        this.securite = securite;
    }

    @Override
    public void onCompleted() {
        this.securite.showLoading();
    }

    @Override
    public void onError(Throwable error) {
        this.securite.dismissLoading();
    }

    @Override
    public void onCancel() {
        this.securite.dismissLoading();
        this.securite.refreshBindStatus();
    }

    @Override
    public void onFinish() {
        this.securite.dismissLoading();
        AppApplication application = AppApplication.getInstance();
        WarningType warningType = WarningType.WD_LOGINOUT;
        AccountHelper.show(application, warningType);
        LogInfo logInfo = new LogInfo();
        String errorInfo = this.securite.getString(R.string.logout_security_change);
        // The reason stored in LogInfo tells performLogout why the user was signed out, here a
        // security change.
        logInfo.setErrorInfo(errorInfo);
        LoginUtils.performLogout(logInfo);
        // The activity closes only after logout has been requested, so it does not linger on a
        // signed-out session.
        this.securite.finish();
    }

    @Override
    public void onPreExecute() {
        // The base onPreExecute runs first, before loading is hidden and the session is ended with
        // the ID-logout warning.
        super.onPreExecute();
        this.securite.dismissLoading();
        AppApplication application = AppApplication.getInstance();
        WarningType warningType = WarningType.WD_ID_LOGOUT;
        AccountHelper.show(application, warningType);
        LogInfo logInfo = new LogInfo();
        String errorInfo = this.securite.getString(R.string.logout_id_logout);
        logInfo.setErrorInfo(errorInfo);
        LoginUtils.performLogout(logInfo);
        this.securite.finish();
    }
}

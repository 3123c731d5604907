/*
 * Processes the response to the account-clear request on ActivityMoreSecurite. The server message
 * is always shown as a toast; on success the user is logged out with an account-cleared reason,
 * LOGINOUT and then REFRESH are posted on the default EventBus, and the activity closes.
 */
package com.selterix.android.activity;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LogInfo;
import com.selterix.android.util.LoginState;
import com.selterix.android.util.LoginUtils;

import org.greenrobot.eventbus.EventBus;

class SecuriteLogoutResultCallback implements rx.functions.Action1 {
    final ActivityMoreSecurite securite;

    SecuriteLogoutResultCallback(ActivityMoreSecurite securite) {
        this.securite = securite;
    }

    public void onLogoutResult(BaseData data) {
        this.securite.dismissLoading();
        this.securite.showToast(data.getMSG());
        // On failure the activity stays open and only the toast is shown.
        if (data.getISOK()) {
            LogInfo logInfo = new LogInfo();
            String errorInfo = AppApplication.getInstance().getString(R.string.logout_account_cleared);
            logInfo.setErrorInfo(errorInfo);
            LoginUtils.performLogout(logInfo);
            // LOGINOUT is posted before REFRESH, so subscribers see the logout before being asked
            // to refresh.
            EventBus logoutBus = EventBus.getDefault();
            LoginState logoutState = LoginState.LOGINOUT;
            logoutBus.post(logoutState);
            EventBus refreshBus = EventBus.getDefault();
            LoginState refreshState = LoginState.REFRESH;
            refreshBus.post(refreshState);
            this.securite.finish();
        }

    }

    @Override
    public void call(Object data) {
        this.onLogoutResult((BaseData) data);
    }
}

/*
 * Confirm-button handler that logs the user out with the logout_active reason. It then posts
 * LOGINOUT and REFRESH_ALL on the default EventBus, shows MoreFragment's confirm dialog, and
 * closes this dialog.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.LogInfo;
import com.selterix.android.util.LoginState;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.RefreshType;

import org.greenrobot.eventbus.EventBus;

class LogoutClickListener implements DialogInterface.OnClickListener {

    final MoreFragment fragment;

    LogoutClickListener(final MoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogInfo info = new LogInfo();
        info.setErrorInfo(AppApplication.getInstance().getString(R.string.logout_active));
        LoginUtils.performLogout(info);
        // Both events are posted only after performLogout has returned, so subscribers react to a
        // session that has already been ended.
        EventBus.getDefault().post(LoginState.LOGINOUT);
        EventBus.getDefault().post(RefreshType.REFRESH_ALL);
        fragment.showConfirmDialog();
        dialog.dismiss();
    }
}

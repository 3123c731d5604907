/*
 * RxJava action that handles a login status response for MyFragment by its isOk code. Code 1
 * passes the data to updateMsgBox. Codes -2 and -3 log out with an expired or account-updated
 * reason and show the matching warning, and other codes do nothing beyond hiding progress.
 */
package com.selterix.android.fragment;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LogInfo;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.WarningType;
import com.selterix.android.util.AccountHelper;

class MyFragmentLoginCallback implements rx.functions.Action1<BaseData<LoginWXBean>> {

    final MyFragment fragment;

    MyFragmentLoginCallback(final MyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 处理登录回调
     */
    public void handleLoginResult(BaseData<LoginWXBean> baseData) {
        // Hiding progress before the switch ends the spinner for every code, including unknown
        // ones.
        fragment.hideProgress();

        switch (baseData.getIsOk()) {
            case 1:
                // The response data is passed to updateMsgBox without any check of its own.
                fragment.updateMsgBox(baseData.getData());
                break;
            case -2: // 登录过期
                LogInfo info = new LogInfo();
                info.setErrorInfo(AppApplication.getInstance().getString(R.string.logout_expired));
                // The logout runs before the warning, so the warning appears for a session that
                // has already ended.
                LoginUtils.performLogout(info);
                AccountHelper.show(AppApplication.getInstance(), WarningType.WD_LOGINOUT); // 显示过期提示
                break;
            case -3: // 登出
                LogInfo info3 = new LogInfo();
                info3.setErrorInfo(AppApplication.getInstance().getString(R.string.logout_account_update));
                LoginUtils.performLogout(info3);
                AccountHelper.show(AppApplication.getInstance(), WarningType.WD_ID_LOGOUT); // 显示账号更新退出提示
                break;
            default:
                break;
        }
    }

    @Override
    public void call(BaseData<LoginWXBean> loginBean) {
        handleLoginResult(loginBean);
    }
}

/*
 * RxJava action that handles a login status response for MoreFragment, branching on its isOk code.
 * Code 1 stores the returned bean on the fragment, copies its VIP and trial fields into the
 * LOGIN_BEAN object saved through AppInitializer, writes IS_TRIAL, and refreshes the VIP label.
 * Codes -2 and -3 log out with an expired or account-updated reason and show the matching warning;
 * any other code only hides progress.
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
import com.selterix.baselib.utils.AppInitializer;

class MoreFragmentLoginCallback implements rx.functions.Action1<BaseData<LoginWXBean>> {

    final MoreFragment fragment;

    MoreFragmentLoginCallback(final MoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 处理登录回调
     */
    public void handleLoginResult(BaseData<LoginWXBean> baseData) {
        // Progress is hidden before branching, so every code, including unknown ones, ends the
        // spinner.
        fragment.hideProgress();

        switch (baseData.getIsOk()) {
            case 1:
                LoginWXBean bean;
                // The saved bean is read first and only the VIP and trial fields are overwritten,
                // so the other saved login fields keep their values.
                bean = AppInitializer.getObject("LOGIN_BEAN", LoginWXBean.class);

                // loginBean is assigned even when the response data is null; in that case the
                // saving and the label update below are skipped.
                fragment.loginBean = baseData.getData();
                if (fragment.loginBean != null) {
                    try {
                        AppInitializer.putBoolean("IS_TRIAL", fragment.loginBean.isTry());
                        bean.setVip_time_limit(fragment.loginBean.getVip_time_limit());
                        bean.setVip_msg(fragment.loginBean.getVip_msg());
                        bean.setVip_end_time(fragment.loginBean.getVip_end_time());
                        bean.setVip_status(fragment.loginBean.getVip_status());
                        bean.setRun_try(fragment.loginBean.getRun_try());
                        bean.setTry_time(fragment.loginBean.getTry_time());
                        AppInitializer.putObject("LOGIN_BEAN", bean);

                        // 更新VIP标签
                        fragment.updateVipStatus(fragment.loginBean);
                    } catch (Exception e) {
                        // Any exception stops the remaining steps, so IS_TRIAL may be written
                        // while LOGIN_BEAN is left unsaved and the VIP label unchanged.
                        e.printStackTrace();
                    }
                }
                break;
            case -2: // 登录过期
                LogInfo info = new LogInfo();
                info.setErrorInfo(AppApplication.getInstance().getString(R.string.logout_expired));
                LoginUtils.performLogout(info);
                // The warning uses the application context and appears only after the session has
                // been logged out.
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

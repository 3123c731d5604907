/*
 * Handles the send-code response for ActivityMoreForgotPassword by its isOk code. Code 1 starts a
 * CodeCountDownTimer for the wait the server returns, and 0 shows the server message. Codes -3 and
 * -2 log the user out with an error text and show an account warning. Any other code only hides
 * the loading indicator.
 */
package com.selterix.android.activity;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LogInfo;
import com.selterix.android.bean.SendCodeBean;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.WarningType;
import com.selterix.android.util.AccountHelper;

import rx.functions.Action1;

class SendCodeResultAction implements Action1 {
	final ActivityMoreForgotPassword activity;

	SendCodeResultAction(ActivityMoreForgotPassword activity) {
		this.activity = activity;
	}
	public void onSendCodeResult(BaseData<SendCodeBean> baseData) {
        activity.hideLoading();
        switch (baseData.getIsOk()) {
            case 1:
                SendCodeBean sendCodeBean = baseData.getData();
                // The timer starts only for a positive wait, so null data or a time of 0 leaves
                // the code button as it is.
                if (sendCodeBean != null && sendCodeBean.getTime() > 0) {
                    int time = sendCodeBean.getTime();
                    // Seconds become milliseconds with one tick every 1000 ms; e.g. a time of 60
                    // gives 60000 ms. The timer is kept in the activity's subscription field.
                    activity.subscription = new CodeCountDownTimer(activity, time * 1000, 1000);
                    activity.subscription.start();
                }
                break;
            case -3:         //数据非法
                LogInfo logInfo3 = new LogInfo();
                logInfo3.setErrorInfo(AppApplication.getInstance().getString(R.string.illegal_data));
                LoginUtils.performLogout(logInfo3);
                AccountHelper.show(AppApplication.getInstance(), WarningType.WD_ID_LOGOUT);
                break;
            case 0:      //错误信息提示
                activity.showToast(baseData.getMSG());
                break;
            case -2:   //表单数据错误
                LogInfo logInfo2 = new LogInfo();
                logInfo2.setErrorInfo(activity.getString(R.string.form_error));
                LoginUtils.performLogout(logInfo2);
                AccountHelper.show(AppApplication.getInstance(), WarningType.WD_LOGINOUT);
                break;
        }
    }

    @Override
    public void call(Object o) {
        onSendCodeResult((BaseData<SendCodeBean>) o);
    }
}

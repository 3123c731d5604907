/*
 * Handles the verification-code check in ActivityMoreForgotPassword by its isOk code. Code 1 opens
 * ActivityMoreFindPassword carrying the account number and the code, and 0 shows the server
 * message. Codes -3 and -2 log the user out and show an account warning. The loading indicator is
 * hidden first in every case.
 */
package com.selterix.android.activity;

import android.content.Intent;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LogInfo;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.WarningType;
import com.selterix.android.util.AccountHelper;

import rx.functions.Action1;

class VerifyCodeResultAction implements Action1 {
	final ActivityMoreForgotPassword activity;
	/**
	 * These are captured with the request, so the next screen receives exactly the values that
	 * were checked.
	 */
	final String codeNumber;
	final String verifyCode;

	VerifyCodeResultAction(ActivityMoreForgotPassword activity, String codeNumber, String verifyCode) {
		this.activity = activity;
		this.codeNumber = codeNumber;
		this.verifyCode = verifyCode;
	}
	public void onVerifyResult(BaseData baseData){
        activity.hideLoading();
        switch (baseData.getIsOk()) {
            case 1:
                Intent intent = new Intent(activity, ActivityMoreFindPassword.class);
                intent.putExtra("CODE_NUMBER", codeNumber);
                intent.putExtra("VERIFY_CODE", verifyCode);
                activity.startActivity(intent);
                break;
            case -3:         //数据非法
                LogInfo logInfo3 = new LogInfo();
                // Code -3 takes its message from the application and shows WD_ID_LOGOUT, while -2
                // below takes it from the activity and shows WD_LOGINOUT.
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
            // Any other code only hides the loading indicator.
            default:
                break;
        }
    }

    @Override
    public void call(Object o) {
        onVerifyResult((BaseData) o);
    }
}

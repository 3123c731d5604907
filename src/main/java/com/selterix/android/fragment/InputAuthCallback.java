/*
 * Handles the reply to an authorization request made with a code typed into
 * ScriptAuthInputListener's dialog. The response is checked by LicenseCrypto.verifyLicense and
 * parsed into a JsonScriptAuthorizationBean, and its status picks the result. Status 200 or 201
 * shows a success toast and calls refreshIfVisible(true). Status 411 or 415 logs the user out with
 * its own message. Any other status shows the bean's message through AccountHelper. Unlike
 * AuthorizationCallback, it stores nothing on the script and sets no config flag.
 */
package com.selterix.android.fragment;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.JsonScriptAuthorizationBean;
import com.selterix.android.bean.LogInfo;
import com.selterix.android.util.LicenseCrypto;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.util.WarningType;
import com.selterix.android.util.AccountHelper;
import com.selterix.android.util.LoginUtils;
import com.selterix.baselib.utils.JsonUtils;
import com.selterix.baselib.utils.LogUtils;

import rx.functions.Action1;

class InputAuthCallback
  implements Action1
{
  final ScriptAuthInputListener owner;
  
  InputAuthCallback(ScriptAuthInputListener owner)
  {
    this.owner = owner;
  }
  
  public void handleResponse(String response)
  {
    owner.fragment.hideProgress();
    LogUtils.e(owner.fragment.className, "scriptinguthority " + response);
    String decrypted = new LicenseCrypto().verifyLicense(response);
    LogUtils.e(owner.fragment.className, "解密后 : " + decrypted);
    JsonScriptAuthorizationBean bean = JsonUtils.fromJson(decrypted, JsonScriptAuthorizationBean.class);
    LogUtils.e(owner.fragment.className, "解密后 : " + bean);
    if ((bean.getStatus() == 200) || (bean.getStatus() == 201))
    {
      ToastUtil.showShortToast(owner.fragment.getString(R.string.authorization_succeeded));
      owner.fragment.refreshIfVisible(true);
    }
    else if (bean.getStatus() == 411)
    {
      LogInfo logInfo = new LogInfo();
      logInfo.setErrorInfo(AppApplication.getInstance().getString(R.string.logout_input_auth_411));
      LoginUtils.performLogout(logInfo);
      AccountHelper.show(AppApplication.getInstance(), WarningType.WD_LOGINOUT);
    }
    else if (bean.getStatus() == 415)
    {
      LogInfo logInfo = new LogInfo();
      logInfo.setErrorInfo(AppApplication.getInstance().getString(R.string.logout_input_auth_415));
      LoginUtils.performLogout(logInfo);
      AccountHelper.show(AppApplication.getInstance(), WarningType.WD_LOGINOUT);
    }
    else
    {
      AccountHelper.show(AppApplication.getInstance(), null, bean.getMessage());
    }
  }
  
  @Override
  public void call(Object result)
  {
    // The raw Action1 passes an Object, which is cast here to the String response.
    handleResponse((String)result);
  }
}

/*
 * Handles the reply to a script-authorization request for one script in ScriptFragment. The
 * progress indicator is hidden first, then the raw response is passed through
 * LicenseCrypto.verifyLicense and parsed as JSON into a JsonScriptAuthorizationBean. Status 200
 * stores the bean on the script, sets the shared SCRIPT_AUTHORIZED flag and calls
 * checkVipAndStart. Status 411 or 415 logs the user out with its own message and shows the logout
 * warning. Any other status shows the bean's message as a toast.
 */
package com.selterix.android.fragment;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.bean.JsonScriptAuthorizationBean;
import com.selterix.android.bean.LogInfo;
import com.selterix.android.util.LicenseCrypto;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.util.WarningType;
import com.selterix.android.util.AccountHelper;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.JsonUtils;
import com.selterix.baselib.utils.LogUtils;

import rx.functions.Action1;

class AuthorizationCallback
  implements Action1
{
  final ScriptFragment fragment;
  final Data_AllScriptInfo info;
  
  AuthorizationCallback(ScriptFragment fragment, Data_AllScriptInfo info)
  {
    this.fragment = fragment;
    this.info = info;
  }
  
  public void handleResponse(String response)
  {
    fragment.hideProgress();
    LogUtils.e(fragment.className, "scriptinguthority " + response);
    String decrypted = new LicenseCrypto().verifyLicense(response);
    LogUtils.e(fragment.className, "解密后 : " + decrypted);
    JsonScriptAuthorizationBean bean = JsonUtils.fromJson(decrypted, JsonScriptAuthorizationBean.class);
    LogUtils.e(fragment.className, "解密后 : " + bean);
    if ((bean != null) && (bean.getStatus() == 200))
    {
      // The bean is attached to the script's auth data before the adapter is notified, so the
      // redraw can see it.
      info.getInfo().getAuth().setJsonScriptAuthorizationBean(bean);
      ConfigStore.getInstance().putBoolean("SCRIPT_AUTHORIZED", true);
      fragment.checkVipAndStart();
      fragment.adapter.notifyDataSetChanged();
    }
    else if ((bean != null) && (bean.getStatus() == 411))
    {
      LogInfo logInfo = new LogInfo();
      logInfo.setErrorInfo(AppApplication.getInstance().getString(R.string.logout_script_auth_411));
      LoginUtils.performLogout(logInfo);
      AccountHelper.show(AppApplication.getInstance(), WarningType.WD_LOGINOUT);
    }
    else if ((bean != null) && (bean.getStatus() == 415))
    {
      LogInfo logInfo = new LogInfo();
      logInfo.setErrorInfo(AppApplication.getInstance().getString(R.string.logout_script_auth_415));
      LoginUtils.performLogout(logInfo);
      AccountHelper.show(AppApplication.getInstance(), WarningType.WD_LOGINOUT);
    }
    else
    {
      ToastUtil.showShortToast(bean.getMessage());
    }
  }
  
  @Override
  public void call(Object result)
  {
    // Action1 is used raw, so the result arrives as an Object and is cast to String here; any
    // other type throws ClassCastException.
    handleResponse((String)result);
  }
}

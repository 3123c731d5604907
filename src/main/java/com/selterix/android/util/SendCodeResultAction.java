/*
 * Dispatches a send-code reply on its isOk value. For -3 and -2 it logs the user out with a
 * localized reason and shows an account warning, with a different warning type for each. For 0 it
 * passes the message to onStatus, for 1 to onNotify, and it ignores any other value.
 */
package com.selterix.android.util;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LogInfo;
import com.selterix.android.bean.SendCodeBean;
import com.selterix.android.rx.ResultCallback;

final class SendCodeResultAction implements rx.functions.Action1 {
  final ResultCallback callback;

  SendCodeResultAction(ResultCallback callback) {
    this.callback = callback;
  }

  @SuppressWarnings("unchecked")
  @Override public void call(Object o) {
    BaseData<SendCodeBean> sendCodeBeen = (BaseData<SendCodeBean>) o;
    switch (sendCodeBeen.getIsOk()) {
      case -3:
        // Each logout case builds its own LogInfo from a string resource and calls performLogout
        // before AccountHelper.show. The application instance serves as context because this
        // action holds none. In both logout cases the callback is not called.
        LogInfo logInfo = new LogInfo();
        logInfo.setErrorInfo(AppApplication.getInstance().getString(R.string.logout_hint));
        LoginUtils.performLogout(logInfo);
        AccountHelper.show(AppApplication.getInstance(), WarningType.WD_ID_LOGOUT);
        break;

      case -2:
        LogInfo logInfo3 = new LogInfo();
        logInfo3.setErrorInfo(AppApplication.getInstance().getString(R.string.logout_hint3));
        LoginUtils.performLogout(logInfo3);
        AccountHelper.show(AppApplication.getInstance(), WarningType.WD_LOGINOUT);
        break;

      case 0:
        callback.onStatus(sendCodeBeen.getMSG());
        break;

      case 1:
        callback.onNotify(sendCodeBeen.getMSG());
        break;

      default:
        break;
    }
  }
}

/*
 * Handles an unbind reply. On an OK reply whose data reports success, it blanks the wx id and name
 * in the given login bean, stores the bean under "LOGIN_BEAN" and calls onReset. A non-OK reply
 * passes the server message to onWarning.
 */
package com.selterix.android.util;

import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.rx.ResultCallback;
import com.selterix.baselib.utils.AppInitializer;

final class LogoutAction implements rx.functions.Action1 {
  final LoginWXBean loginBean;
  final ResultCallback callback;

  LogoutAction(LoginWXBean loginBean, ResultCallback callback) {
    this.loginBean = loginBean;
    this.callback = callback;
  }

  @SuppressWarnings("unchecked")
  @Override public void call(Object o) {
    BaseData<LoginWXBean> loginWXBeen = (BaseData<LoginWXBean>) o;
    if (loginWXBeen.getISOK()) {
      if (loginWXBeen.getData().isSuccess()) {
        // The binding is cleared with empty strings rather than null, so code that reads the
        // stored bean still gets non-null values.
        loginBean.setWxid("");
        loginBean.setWxname("");
        AppInitializer.putObject("LOGIN_BEAN", loginBean);
        callback.onReset();
      }
    } else {
      callback.onWarning(loginWXBeen.getMSG());
    }
  }
}

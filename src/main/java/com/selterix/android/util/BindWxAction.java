/*
 * Handles the server reply to a wx bind request. On an OK reply whose data reports success, it
 * copies the wx id and name into the held login bean, stores that bean under "LOGIN_BEAN" and
 * calls onTimeout. A non-OK reply passes the server message to onMessage instead.
 */
package com.selterix.android.util;

import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.rx.ResultCallback;
import com.selterix.baselib.utils.AppInitializer;

final class BindWxAction implements rx.functions.Action1 {
  final LoginWXBean loginBean;
  final ResultCallback callback;

  BindWxAction(LoginWXBean loginBean, ResultCallback callback) {
    this.loginBean = loginBean;
    this.callback = callback;
  }

  @SuppressWarnings("unchecked")
  @Override public void call(Object o) {
    BaseData<LoginWXBean> loginWXBeen = (BaseData<LoginWXBean>) o;
    if (loginWXBeen.getISOK()) {
      LoginWXBean data = loginWXBeen.getData();
      if (data.isSuccess()) {
        loginBean.setWxid(data.getWxid());
        loginBean.setWxname(data.getWxname());
        AppInitializer.putObject("LOGIN_BEAN", loginBean);
        // If the reply is OK but its data is not successful, no callback method is called at all.
        callback.onTimeout();
      }
    } else {
      callback.onMessage(loginWXBeen.getMSG());
    }
  }
}

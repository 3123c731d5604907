/*
 * Applies an account info reply to the cached login bean. When isOk is 1, it copies the wx id and
 * name, phone, email, VIP status and VIP end time from the reply into the bean stored under
 * "LOGIN_BEAN", saves the bean back and calls onCancel. When isOk is -3 it calls onPreExecute, and
 * any other value calls onFinish.
 */
package com.selterix.android.util;

import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.rx.ResultCallback;
import com.selterix.baselib.utils.AppInitializer;

final class LoginInfoUpdateAction implements rx.functions.Action1 {
  final ResultCallback callback;

  LoginInfoUpdateAction(ResultCallback callback) {
    this.callback = callback;
  }

  @SuppressWarnings("unchecked")
  @Override public void call(Object o) {
    BaseData<LoginWXBean> loginWXBeen = (BaseData<LoginWXBean>) o;
    // The cached bean is updated in place, so any field that the reply does not carry keeps its
    // stored value.
    LoginWXBean loginBean = AppInitializer.getObject("LOGIN_BEAN", LoginWXBean.class);
    if (loginWXBeen.getIsOk() == 1) {
      LoginWXBean data = loginWXBeen.getData();
      loginBean.setWxid(data.getWxid());
      loginBean.setWxname(data.getWxname());
      loginBean.setTel(data.getTel());
      loginBean.setEmail(data.getEmail());
      loginBean.setVip_status(data.getVip_status());
      loginBean.setVip_end_time(data.getVip_end_time());
      AppInitializer.putObject("LOGIN_BEAN", loginBean);
      callback.onCancel();
    } else if (loginWXBeen.getIsOk() == -3) {
      callback.onPreExecute();
    } else {
      callback.onFinish();
    }
  }
}

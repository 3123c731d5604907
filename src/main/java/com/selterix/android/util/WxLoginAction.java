/*
 * Handles a wx login reply. On an OK reply it saves the returned login data through LoginUtils and
 * calls onStart; otherwise it hands the server message to onSuccess.
 */
package com.selterix.android.util;

import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.rx.ResultCallback;

final class WxLoginAction implements rx.functions.Action1 {
  final ResultCallback callback;

  WxLoginAction(ResultCallback callback) {
    this.callback = callback;
  }

  @SuppressWarnings("unchecked")
  @Override public void call(Object o) {
    BaseData<LoginWXBean> loginWXBeen = (BaseData<LoginWXBean>) o;
    if (loginWXBeen.getISOK()) {
      // The data is saved before onStart is called, so the callback can already read the stored
      // login.
      LoginUtils.saveLoginData(loginWXBeen.getData());

      callback.onStart();
    } else {
      callback.onSuccess(loginWXBeen.getMSG());
    }
  }
}

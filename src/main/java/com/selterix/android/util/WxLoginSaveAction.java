/*
 * Handles a wx login reply. On an OK reply it saves the login data, then stores the key and value
 * given at construction in AccountStore, then calls onStart. A non-OK reply stores nothing and
 * only passes the server message to onSuccess.
 */
package com.selterix.android.util;

import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.rx.ResultCallback;

final class WxLoginSaveAction implements rx.functions.Action1 {
  final String key;
  final String value;
  final ResultCallback callback;

  WxLoginSaveAction(String key, String value, ResultCallback callback) {this.key = key;
    this.value = value;
    this.callback = callback;
  }

  @SuppressWarnings("unchecked")
  @Override public void call(Object o) {
    BaseData<LoginWXBean> loginWXBeen = (BaseData<LoginWXBean>) o;
    if (loginWXBeen.getISOK()) {
      LoginUtils.saveLoginData(loginWXBeen.getData());

      AccountStore.save(key, value);

      callback.onStart();
    } else {
      callback.onSuccess(loginWXBeen.getMSG());
    }
  }
}

/*
 * Rx error handler for wx login that casts the received value to Throwable and forwards it to
 * onError.
 */
package com.selterix.android.util;

import com.selterix.android.rx.ResultCallback;

final class WxLoginErrorAction implements rx.functions.Action1 {
  final ResultCallback callback;

  WxLoginErrorAction(ResultCallback callback) {
    this.callback = callback;
  }

  @Override public void call(Object throwable) {
    callback.onError((Throwable) throwable);
  }
}

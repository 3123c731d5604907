/*
 * Rx error handler that casts what it receives to Throwable and passes it to the callback's
 * onError.
 */
package com.selterix.android.util;

import com.selterix.android.rx.ResultCallback;

final class LoginErrorAction implements rx.functions.Action1 {
  final ResultCallback callback;

  LoginErrorAction(ResultCallback callback) {
    this.callback = callback;
  }

  @Override public void call(Object throwable) {
    callback.onError((Throwable) throwable);
  }
}

/*
 * Rx error handler that forwards the received value, cast to Throwable, to the callback's onError.
 */
package com.selterix.android.util;

import com.selterix.android.rx.ResultCallback;

final class LoginInfoErrorAction implements rx.functions.Action1 {
  final ResultCallback callback;

  LoginInfoErrorAction(ResultCallback callback) {this.callback = callback;}

  @Override public void call(Object throwable) {
    callback.onError((Throwable) throwable);
  }
}

/*
 * Rx error handler that casts the received value to Throwable and hands it to the callback's
 * onError.
 */
package com.selterix.android.util;

import com.selterix.android.rx.ResultCallback;

final class LogoutErrorAction implements rx.functions.Action1 {
  final ResultCallback callback;

  LogoutErrorAction(ResultCallback callback) {this.callback = callback;}

  @Override public void call(Object throwable) {
    callback.onError((Throwable) throwable);
  }
}

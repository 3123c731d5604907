/*
 * Rx error handler for the send-code request that casts the received value to Throwable and passes
 * it to onError.
 */
package com.selterix.android.util;

import com.selterix.android.rx.ResultCallback;

final class SendCodeErrorAction implements rx.functions.Action1 {
  final ResultCallback callback;

  SendCodeErrorAction(ResultCallback callback) {
    this.callback = callback;
  }

  @Override public void call(Object throwable) {
    callback.onError((Throwable) throwable);
  }
}

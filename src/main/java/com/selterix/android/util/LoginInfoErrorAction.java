package com.selterix.android.util;

import com.selterix.android.rx.ResultCallback;

/**
 * Forwards errors to onError.
 */
final class LoginInfoErrorAction implements a.d.c {
  final ResultCallback callback;

  LoginInfoErrorAction(ResultCallback callback) {this.callback = callback;}

  @Override public void call(Object throwable) {
    callback.onError((Throwable) throwable);
  }
}

/*
 * Rx error handler that ignores the throwable it receives.
 */
package com.selterix.android.util;

final class EmptyErrorAction implements rx.functions.Action1 {
  @Override public void call(Object throwable) {
    // NO-OP
  }
}

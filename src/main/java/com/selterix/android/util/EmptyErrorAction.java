package com.selterix.android.util;

/**
 * Error handler that does nothing, so errors are silently dropped.
 */
final class EmptyErrorAction implements a.d.c {
  @Override public void call(Object throwable) {
    // NO-OP
  }
}

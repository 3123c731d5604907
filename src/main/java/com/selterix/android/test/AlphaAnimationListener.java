/*
 * When an alpha animation ends, sets the service's normal icon to full opacity if built with
 * visible true, otherwise to 0.7, so its final alpha matches the requested state.
 */
package com.selterix.android.test;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AlphaAnimationListener extends AnimatorListenerAdapter {
  private final boolean visible;
  AlphaAnimationListener(FloatingWindowService service, boolean visible) {
      this.service = service;
      this.visible = visible;
  }

  final FloatingWindowService service;

  public void onAnimationEnd(Animator animation) {
      if (visible) {
          service.normalIcon.setAlpha(1.0f);
      } else {
          service.normalIcon.setAlpha(0.7f);
      }
  }
}

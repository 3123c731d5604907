/*
 * Applies each animated float value from a ValueAnimator as the normal icon's horizontal
 * translation, even though the local variable is named currentY.
 */
package com.selterix.android.test;

import android.animation.ValueAnimator;

/**
 * 图标平移动画回调
 */
class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  TranslationUpdateListener(FloatingWindowService service) {
      this.service = service;
  }

  final FloatingWindowService service;

  public void onAnimationUpdate(ValueAnimator animation) {
      float currentY = (Float) animation.getAnimatedValue();
      service.normalIcon.setTranslationX(currentY);
  }
}

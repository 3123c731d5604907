package com.selterix.android.service;

import android.animation.ValueAnimator;

/**
 * Applies each animated value to the axis chosen by animateEdge.
 */
class TranslationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final SuspensionWindow window;

    TranslationUpdater(SuspensionWindow suspensionWindow) {
        this.window = suspensionWindow;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = (Float) animation.getAnimatedValue();
        if (window.verticalEdge) {
            this.window.rootLayout.setTranslationY(f);
        } else {
            this.window.rootLayout.setTranslationX(f);
        }
    }
}

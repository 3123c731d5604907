package com.selterix.android.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Alpha is set only when the slide ends: 1.0 when shown, 0.7 (the IDLE_ALPHA value) when half
 * hidden.
 */
class AlphaAnimatorListener extends AnimatorListenerAdapter {
    final SuspensionWindow window;
    final boolean visible;

    AlphaAnimatorListener(SuspensionWindow suspensionWindow, boolean visible) {
        this.window = suspensionWindow;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.visible) {
            this.window.rootLayout.setAlpha(1.0F);
        } else {
            this.window.rootLayout.setAlpha(0.7F);
        }
    }
}

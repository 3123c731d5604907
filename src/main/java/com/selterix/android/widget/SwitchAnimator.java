package com.selterix.android.widget;

/**
 * Frame callback of SwitchButton's thumb animation: onAnimationStart, then onAnimationStep with
 * the thumb's next left edge on every frame while isThumbInside holds, then onAnimationEnd.
 */
interface SwitchAnimator {
    void onAnimationStart();

    void onAnimationStep(int position);

    boolean isThumbInside();

    void onAnimationEnd();
}

package com.selterix.android.service;

import android.os.CountDownTimer;

/**
 * On finish, slides the button half off its docked edge.
 */
class HideCountDownTimer extends CountDownTimer {
    final SuspensionWindow window;

    HideCountDownTimer(SuspensionWindow suspensionWindow, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.window = suspensionWindow;
    }

    @Override
    public void onFinish() {
        window.animateEdge(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}

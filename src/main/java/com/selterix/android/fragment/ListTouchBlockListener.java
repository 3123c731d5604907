/*
 * Touch listener that returns true for every event, so the view's own onTouchEvent never runs and
 * no touch passes on from it.
 */
package com.selterix.android.fragment;

import android.view.MotionEvent;
import android.view.View;

class ListTouchBlockListener implements View.OnTouchListener {

    final CloudShareScriptFragment fragment;

    ListTouchBlockListener(CloudShareScriptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 消费所有触摸事件
        return true;
    }
}

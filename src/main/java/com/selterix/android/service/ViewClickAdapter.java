package com.selterix.android.service;

import android.view.View;

/**
 * 视图点击适配器 —— 触发 root view 的点击事件
 */
class ViewClickAdapter implements rx.functions.Action1 {
    final SuspensionWindow window;

    ViewClickAdapter(SuspensionWindow window) {
        this.window = window;
    }

    /** 触发 root view 的点击事件 */
    public void clickButton(View view) {
        window.rootLayout.performClick();
    }

    @Override
    public void call(Object obj) {
        // The argument must be a View or the cast throws.
        clickButton((View) obj);
    }
}

/*
 * Start button handler that asks TestActivity to check the overlay permission and start the
 * floating service.
 */
package com.selterix.android.test;

import android.view.View;

/**
 * 启动按钮点击监听器
 * 处理点击启动按钮请求悬浮窗权限
 */
class StartButtonClickListener implements View.OnClickListener {
    final TestActivity activity;

    StartButtonClickListener(TestActivity testActivity) {
        this.activity = testActivity;
    }

    @Override
    public void onClick(View view) {
        activity.requestOverlayPermission();
    }
}

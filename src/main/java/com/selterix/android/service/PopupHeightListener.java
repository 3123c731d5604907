/*
 * Layout listener that hands the message view's height to the popup's limitScrollHeight after
 * every global layout pass. The height is read at that point because the view has been measured by
 * then.
 */
package com.selterix.android.service;

import android.view.ViewTreeObserver;

/**
 * 弹窗监听
 *
 */
class PopupHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 弹窗
     */
    final PopupSuspensionWindow window;

    /**
     * 构造函数
     *
     * @param window 弹窗
     */
    PopupHeightListener(PopupSuspensionWindow window) {
        this.window = window;
    }

    /**
     * 布局改变对应滚动
     */
    @Override
    public void onGlobalLayout() {
        window.limitScrollHeight(window.messageView.getHeight());
    }
}

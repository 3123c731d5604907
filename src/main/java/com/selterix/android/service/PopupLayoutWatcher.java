/*
 * On every global layout pass, it passes the popup message view's measured height to the window's
 * limitScrollHeight.
 */
package com.selterix.android.service;

import android.view.ViewTreeObserver;

class PopupLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    final PopupSuspensionWindow window;

    PopupLayoutWatcher(PopupSuspensionWindow window) {
        this.window = window;
    }

    @Override
    public void onGlobalLayout() {
        window.limitScrollHeight(window.messageView.getHeight());
    }
}

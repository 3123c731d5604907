/*
 * Keyboard action handler for a floating item's edit field: the search action triggers filterApps
 * for that item.
 */
package com.selterix.android.test;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 编辑器动作监听器
 * 处理键盘搜索键事件，触发确认逻辑
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    final FloatingWindowService service;
    final FloatingItemState floatingView;

    EditorActionListener(FloatingWindowService service, FloatingItemState floatingView) {
        this.service = service;
        this.floatingView = floatingView;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 键盘搜索键被按下，触发确认
            FloatingWindowService.filterApps(this.service, this.floatingView);
            // Returning true consumes the search action. Any other action returns false, so the
            // default IME handling continues.
            result = true;
        }
        return result;
    }
}

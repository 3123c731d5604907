/*
 * Click handler for a floating item's button. It hands the service and item captured at
 * construction to FloatingWindowService.dismissEditor.
 */
package com.selterix.android.test;

import android.view.View;

/**
 * 悬浮项按钮点击监听器
 * 点击后交由服务处理该悬浮项
 */
class DismissClickListener implements View.OnClickListener {
    final FloatingWindowService service;
    final FloatingItemState item;

    DismissClickListener(FloatingWindowService service, FloatingItemState item) {
        this.service = service;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        FloatingWindowService.dismissEditor(this.service, this.item);
    }
}

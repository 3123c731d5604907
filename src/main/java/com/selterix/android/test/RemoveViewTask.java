package com.selterix.android.test;

/**
 * 移除视图任务
 * 交由服务处理该悬浮项
 */
class RemoveViewTask implements Runnable {
    final FloatingWindowService service;
    final FloatingItemState item;

    RemoveViewTask(FloatingWindowService service, FloatingItemState item) {
        this.service = service;
        this.item = item;
    }

    @Override
    public void run() {
        // The item is handed to the service through removeEditor.
        FloatingWindowService.removeEditor(this.service, this.item);
    }
}

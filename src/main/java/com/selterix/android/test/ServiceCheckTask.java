/*
 * Collapses the expanded floating service only when its menu is hidden and no editors remain open;
 * otherwise it does nothing.
 */
package com.selterix.android.test;

/**
 * 服务检查任务：自动收起展开状态（无编辑器子视图且无菜单时）
 */
class ServiceCheckTask implements Runnable {
    final FloatingWindowService service;

    ServiceCheckTask(FloatingWindowService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.expanded && !service.menuVisible && service.countOpenEditors() <= 0) {
            service.collapse();
        }
    }
}

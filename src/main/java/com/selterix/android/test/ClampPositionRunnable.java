/*
 * Keeps the floating root window on screen once its size is known by clamping rootParams to the
 * screen below the status bar, then applying them.
 */
package com.selterix.android.test;

class ClampPositionRunnable implements Runnable {
    final FloatingWindowService service;

    ClampPositionRunnable(final FloatingWindowService service) {
        this.service = service;
    }

    public void run() {
        int width = service.rootView.getWidth();
        int height = service.rootView.getHeight();
        if (service.rootParams.x + width > service.screenWidth) {
            // Overflow past the right edge pins the window flush right, shifted by statusBarHeight
            // in landscape; e.g. screen width 1080 and view width 200 give x 880.
            service.rootParams.x = service.landscape ? (service.screenWidth - width) + service.statusBarHeight : service.screenWidth - width;
        }
        if (service.rootParams.x < 0) {
            service.rootParams.x = 0;
        }
        service.rootParams.y = Math.max(service.statusBarHeight, Math.min(service.rootParams.y, (service.screenHeight - height) + service.statusBarHeight));
        service.windowManager.updateViewLayout(service.rootView, service.rootParams);
    }
}

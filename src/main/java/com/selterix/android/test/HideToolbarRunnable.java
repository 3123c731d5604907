/*
 * Posted task that switches the floating icon to its inactive state via setIconActive(false).
 */
package com.selterix.android.test;

class HideToolbarRunnable implements Runnable {
    final FloatingWindowService service;

    HideToolbarRunnable(final FloatingWindowService service) {
        this.service = service;
    }

    public void run() {
        service.setIconActive(false);
    }
}

package com.selterix.baselib.floatwindow;

/**
 * Answer of the floating-window permission prompt: true when the user goes on to the request.
 */
interface PermissionCallback {
    void onResult(boolean confirmed);
}

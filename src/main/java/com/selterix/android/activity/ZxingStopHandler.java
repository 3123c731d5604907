/*
 * When LifecycleCallbacks delivers onHide, shows the camera error in Activity_ZXing before the
 * base onHide runs.
 */
package com.selterix.android.activity;

import com.selterix.android.rx.LifecycleCallbacks;

class ZxingStopHandler extends LifecycleCallbacks {
    final Activity_ZXing activity;

    ZxingStopHandler(Activity_ZXing activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
        activity.showCameraError();
        super.onHide();
    }

}

/*
 * When LifecycleCallbacks delivers onReset, shows the camera error in Activity_ZXing before
 * running the base onReset.
 */
package com.selterix.android.activity;

import com.selterix.android.rx.LifecycleCallbacks;

class ZxingPauseHandler extends LifecycleCallbacks {
    final Activity_ZXing activity;

    ZxingPauseHandler(Activity_ZXing activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
        activity.showCameraError();
        super.onReset();
    }

}

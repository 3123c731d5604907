/*
 * When LifecycleCallbacks delivers onShow, calls Activity_ZXing.showCameraError first and then the
 * base onShow.
 */
package com.selterix.android.activity;

import com.selterix.android.rx.LifecycleCallbacks;

class ZxingStartHandler extends LifecycleCallbacks {
    final Activity_ZXing activity;

    ZxingStartHandler(Activity_ZXing activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.showCameraError();
        super.onShow();
    }

}

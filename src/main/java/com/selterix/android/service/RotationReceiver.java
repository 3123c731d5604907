/*
 * Broadcast receiver that, on any intent it gets, reads the default display's current rotation and
 * stores it through the service's saveRotation.
 */
package com.selterix.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

class RotationReceiver extends BroadcastReceiver {
    final ServiceReceive receiver;
    WindowManager windowManager;

    public RotationReceiver(ServiceReceive serviceReceive, WindowManager windowManager) {
        super();
        this.receiver = serviceReceive;
        this.windowManager = windowManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getRotation returns a Surface.ROTATION_ constant from 0 to 3. Any exception is
            // printed and the broadcast is otherwise ignored.
            int orientation = windowManager.getDefaultDisplay().getRotation();
            receiver.saveRotation(orientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

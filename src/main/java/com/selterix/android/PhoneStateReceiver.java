package com.selterix.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Registered in AppApplication.onCreate. Every broadcast calls listen with a new PhoneCallListener
 * and stores the TelephonyManager on the app.
 */
class PhoneStateReceiver extends BroadcastReceiver {
    final AppApplication app;

    PhoneStateReceiver(AppApplication app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        app.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        app.telephonyManager.listen(new PhoneCallListener(app), PhoneStateListener.LISTEN_CALL_STATE);
    }
}

package com.selterix.android;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.selterix.baselib.utils.LogUtils;

/**
 * Both ringing and off-hook send sendLargeWidth(1) to the core. Idle and unknown states only log.
 */
class PhoneCallListener extends PhoneStateListener {

    final AppApplication app;
    PhoneCallListener(AppApplication app) {
        this.app = app;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        LogUtils.error(AppApplication.TAG, "11111111111111111111");

        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                LogUtils.error(AppApplication.TAG, "手机空闲起来了");
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // getInstance() here relies on onCreate having set instance before the receiver
                // was registered.
                AppApplication.getInstance().getCore().sendLargeWidth(1);
                LogUtils.error(AppApplication.TAG, "电话被挂起了");
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                AppApplication.getInstance().getCore().sendLargeWidth(1);
                LogUtils.error(AppApplication.TAG, "手机铃声响了");
                break;
            default:

                break;
        }
    }
}

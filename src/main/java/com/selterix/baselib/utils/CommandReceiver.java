package com.selterix.baselib.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Receiver of the broadcasts registered through {@link ReceiverUtils}. Implementers override the
 * one of the three names they use; the receiver calls all three.
 */
public interface CommandReceiver {

    default void onReceive(Context context, Intent intent) {
    }

    default void handleBroadcast(Context context, Intent intent) {
    }

    default void onReceiveCommand(Context context, Intent intent) {
    }
}

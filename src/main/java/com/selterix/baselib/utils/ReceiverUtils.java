package com.selterix.baselib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers a {@link CommandReceiver} for one broadcast action.
 */
public class ReceiverUtils {

    /**
     * Returns the registered receiver, which {@link #unregister} takes back.
     */
    public static BroadcastReceiver register(Context context, String action, CommandReceiver receiver) {
        BroadcastReceiver broadcastReceiver = new CommandBroadcastReceiver(receiver);
        context.registerReceiver(broadcastReceiver, new IntentFilter(action));
        return broadcastReceiver;
    }

    public static BroadcastReceiver registerReceiver(Context context, String action, CommandReceiver receiver) {
        return register(context, action, receiver);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        unregister(context, receiver);
    }

    private static final class CommandBroadcastReceiver extends BroadcastReceiver {
        private final CommandReceiver receiver;

        CommandBroadcastReceiver(CommandReceiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            receiver.onReceive(context, intent);
            receiver.handleBroadcast(context, intent);
            receiver.onReceiveCommand(context, intent);
        }
    }
}

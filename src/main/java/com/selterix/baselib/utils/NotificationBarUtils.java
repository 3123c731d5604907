package com.selterix.baselib.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The notification of the app's foreground services.
 */
public class NotificationBarUtils {
    private static final String CHANNEL_ID = "foreground_service";

    private static NotificationBarUtils instance;

    private final Context context;

    public static synchronized NotificationBarUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationBarUtils(context.getApplicationContext());
        }
        return instance;
    }

    private NotificationBarUtils(Context context) {
        this.context = context;
    }

    /**
     * An ongoing notification with the title and icon that opens the intent's activity.
     */
    @SuppressWarnings("deprecation")
    public Notification buildNotification(Intent intent, String title, int iconRes) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(title)
                .setSmallIcon(iconRes)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis());
        return builder.build();
    }
}

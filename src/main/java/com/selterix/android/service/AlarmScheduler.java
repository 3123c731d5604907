/*
 * Starts and stops a repeating alarm that delivers an Intent to a service. Both methods build the
 * same PendingIntent from the same class, the same action and request code 0. That lets the one
 * made by cancelRepeatingService match and cancel the one registered by startRepeatingService.
 */
package com.selterix.android.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 定时器工具类
 *
 */
public class AlarmScheduler {

    /**
     * 开启服务
     *
     * @param context 上下文
     * @param clazz   服务
     * @param action  启动服务的命令
     */
    public static void startRepeatingService(Context context,
                                             Class<?> clazz, String action) {
        // The alarm below uses RTC wall-clock time, fires first at the current time and then
        // repeats every 10 * 1000 = 10,000 ms. RTC alarms do not wake a sleeping device.
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, clazz);
        intent.setAction(action);
        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and only replaces its
        // extras, so repeated starts do not create a second one.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        // 设置开始时间、重复间隔、待执行的意图
        alarmManager.setRepeating(
                AlarmManager.RTC,
                System.currentTimeMillis(),
                10 * 1000,
                pendingIntent
        );
    }

    /**
     * 取消服务
     *
     * @param context 上下文
     * @param clazz   服务
     * @param action  停止服务的命令
     */
    public static void cancelRepeatingService(Context context,
                                              Class<?> clazz, String action) {
        AlarmManager mAlarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, clazz);
        intent.setAction(action);
        // This must equal the start call's PendingIntent in class, action and request code 0, or
        // cancel has nothing to remove.
        PendingIntent pendingIntent = PendingIntent.getService(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 取消警报
        mAlarmManager.cancel(pendingIntent);
    }
}

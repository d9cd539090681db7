/*
 * Wraps AlarmManager to start and stop a repeating broadcast alarm. setAlarm and cancelAlarm both
 * build their PendingIntent through createPendingIntent, so an alarm can only be cancelled by
 * passing the same receiver class, request code and action that were used to set it.
 */
package com.welvitor.jct.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 定时任务：按天数间隔重复发送广播（如定时检测版本更新）
 */
public class AlarmScheduler {

    /**
     * Created lazily on first use. There is no synchronisation, so this is meant for calls from a
     * single thread.
     */
    private static AlarmScheduler instance;

    private AlarmScheduler() {
    }

    public static AlarmScheduler getInstance() {
        if (instance == null) {
            instance = new AlarmScheduler();
        }
        return instance;
    }

    /**
     * 设置重复闹钟
     * @param intervalDays 间隔天数
     * @param receiverClass 接收广播的类
     * @param requestCode 请求码
     * @param action 广播动作
     */
    public void setAlarm(Context context, int intervalDays, Class<?> receiverClass, Integer requestCode, String action) {
        // The int days value is widened to long before the multiply. For example, 3 days gives 3 ×
        // 86,400,000 = 259,200,000 ms. The first alarm fires one full interval from now, not
        // immediately.
        long interval = intervalDays * AlarmManager.INTERVAL_DAY;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval,
                createPendingIntent(context, receiverClass, requestCode, action));
    }

    /**
     * 取消闹钟
     */
    public void cancelAlarm(Context context, Class<?> receiverClass, Integer requestCode, String action) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(createPendingIntent(context, receiverClass, requestCode, action));
    }

    /**
     * The PendingIntent is matched by request code, target class and action. FLAG_UPDATE_CURRENT
     * reuses an existing matching intent instead of making a duplicate, and FLAG_IMMUTABLE stops
     * it from being changed by whoever receives it.
     */
    private PendingIntent createPendingIntent(Context context, Class<?> receiverClass, Integer requestCode, String action) {
        Intent intent = new Intent(context, receiverClass);
        intent.setAction(action);
        // requestCode is unboxed here, so it must not be null.
        return PendingIntent.getBroadcast(context, requestCode.intValue(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

/*
 * Receives the repeating broadcast that AlarmScheduler can set up and, when the action matches and
 * the timed-update preference is still on, runs an update check against the installed versionName.
 */
package com.welvitor.jct.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.util.AppUpdater;

/**
 * 定时检测版本更新的广播接收者（com.welvitor.yct.timing_update）
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String ACTION_TIMING_UPDATE = "com.welvitor.yct.timing_update";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both checks are needed because the preference can be switched off after the alarm was
        // set. A broadcast with any other action is ignored.
        if (!ACTION_TIMING_UPDATE.equals(intent.getAction()) || !AppPreferences.getInstance().isTimingUpdate()) {
            return;
        }
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            AppUpdater.getInstance().checkUpdate(context, false, versionName, false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}

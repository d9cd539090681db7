/*
 * Exit confirmation callback: on success it saves the main fragment's items, cancels the update
 * alarm and then ends the process; failure does nothing.
 */
package com.welvitor.jct;

import com.welvitor.jct.alarm.AlarmReceiver;
import com.welvitor.jct.alarm.AlarmScheduler;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.config.ResultCallback;

class ExitConfirmListener implements ResultCallback {
	final YCTMainpage mainpage;
	ExitConfirmListener(YCTMainpage activity) {
		mainpage=activity;
	}
	@Override
	public void onSuccess(Object result) {
        mainpage.mainFragment.saveItems();
        // The request code and action must match the ones used to schedule the alarm, or nothing
        // is cancelled.
        AlarmScheduler.getInstance().cancelAlarm(mainpage.getApplicationContext(), AlarmReceiver.class, AppConfig.UPDATE_ALARM_REQUEST_CODE.intValue(),
                        "com.welvitor.yct.timing_update");

        System.exit(0);
	}
	@Override
	public void onFailure(Object failureCause) {
	}

}

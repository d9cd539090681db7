/*
 * Listener that opens the map with the "my home" label and code ROAD_TYPE_CODE_A once the callback
 * succeeds; a failure does nothing.
 */
package com.welvitor.jct.dailyRoutine;

import com.welvitor.jct.R;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.config.ResultCallback;

/**
 * Holds the DailyRoutineActivity whose openMap and context3 are used when the result arrives.
 */
class HomeSelectListener implements ResultCallback {

	final DailyRoutineActivity activity;

	HomeSelectListener(DailyRoutineActivity anActivity) {
		this.activity = anActivity;
	}
	
	@Override
	public void onSuccess(Object result) {
		activity.openMap(activity.context3.getString(R.string.my_home), AppConfig.ROAD_TYPE_CODE_A);
	}

	@Override
	public void onFailure(Object result) {
		
	}

}

/*
 * Runs the delayed nearby search that onPointLongPress schedules.
 */
package com.welvitor.jct.bicycle;

import android.os.Handler;
import android.os.Message;

class BicycleActivityHandler extends Handler {
	final BicycleActivity activity;
	
	BicycleActivityHandler(BicycleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 999 is LOCATE_WHAT. refreshPending keeps the popup closed when these results arrive.
		case 999: // 延迟搜索所选位置附近站点
			activity.searchNearby(activity.selectedLocation);
			activity.refreshPending = true;
			break;
		}
		super.handleMessage(msg);
	}
}

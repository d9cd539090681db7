/*
 * Receives location messages that MapManager posts for TakeTaxiLocation. It is created in the
 * activity's field initializer and runs on that thread's looper.
 */
package com.welvitor.jct.takeTaxi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.map.MapManager;

class TakeTaxiHandler extends Handler {
	final TakeTaxiLocation activity;

	TakeTaxiHandler(final TakeTaxiLocation context) {
		this.activity = context;
	}

	@Override
	public void handleMessage(final Message msg) {
		// 获取定位信息
		if (msg.what == AppConfig.MSG_LOCATION_RESULT) {
			// Location is stopped on the first result, so one fix is handled per start. A failure
			// message only shows a toast and leaves location running.
			MapManager.stopLocation();
			BDLocation location = (BDLocation) msg.obj;
			this.activity.handleLocation(location);
		} else if (msg.what == AppConfig.MSG_LOCATION_FAILED) {
			Toast.makeText(this.activity.context7, "抱歉，未找到结果", 1).show();
		}
	}
}

/*
 * Turns location messages into calls on ServiceActivity. A successful fix is passed to
 * handleLocation and location updates then stop, so one fix is used each time location starts. A
 * failure shows a toast and location is left running.
 */
package com.welvitor.jct.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.welvitor.jct.R;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.map.MapManager;

class ServiceHandler extends Handler {
	final ServiceActivity activity;

	ServiceHandler(ServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 获取到定位点后停止定位
		if (msg.what == AppConfig.MSG_LOCATION_RESULT) {
			activity.handleLocation((BDLocation) msg.obj);
			MapManager.stopLocation();
		} else if (msg.what == AppConfig.MSG_LOCATION_FAILED) {
			Toast.makeText(activity, activity.getString(R.string.travel_prompt16),
					Toast.LENGTH_LONG).show();
		}
	}
}

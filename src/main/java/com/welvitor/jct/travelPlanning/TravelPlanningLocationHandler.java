/*
 * Receives location results posted on the handler given to MapManager. A result stops further
 * locating, records the position on the activity and hands it to the self-driving fragment if one
 * exists; a failure message shows a toast.
 */
package com.welvitor.jct.travelPlanning;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.map.MapManager;
import com.welvitor.jct.travelPlanning.publicTraffic.SelfDrivingFragment;

class TravelPlanningLocationHandler extends Handler {
	final TravelPlanningMainActivity activity;

	TravelPlanningLocationHandler(TravelPlanningMainActivity tpm) {
		activity = tpm;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AppConfig.MSG_LOCATION_RESULT.intValue()) {
			MapManager.stopLocation();
			/* 停止定位 */
			int defaultMsg = 0;
			BDLocation location = (BDLocation) msg.obj;
			// A latitude or longitude of exactly 0 is treated as no fix, so the previous position
			// is kept.
			if (location.getLatitude() == defaultMsg
					|| location.getLongitude() == defaultMsg) {
				return;
			} else {
				activity.currentLatLng = new LatLng(
						location.getLatitude(), location.getLongitude());
			}

			/* 将定位结果放入自驾的方案中 */
			if (activity.currentLatLng != null) {
				// Looked up by tag each time, since the fragment may not have been added yet.
				SelfDrivingFragment selfFragment = (SelfDrivingFragment) activity.getSupportFragmentManager().findFragmentByTag(
						"self");
				if (selfFragment != null) {
					selfFragment.setCurrentLocation(activity.currentLatLng);
				}
			}
		} else if (msg.what == AppConfig.MSG_LOCATION_FAILED.intValue()) {
			Toast.makeText(activity, "抱歉，未找到结果",
					Toast.LENGTH_LONG).show();
		}
	}
}

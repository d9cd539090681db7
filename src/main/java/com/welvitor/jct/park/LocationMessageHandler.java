/*
 * Reacts to location messages posted for the park main activity. On a result it stops locating
 * and, while the map view exists, records the position. When the activity came from an intent it
 * only records and draws the position; otherwise it updates the position through the activity and
 * searches for nearby parks. Either way it resets the search box to the current-location text. On
 * a failure code it shows a not-found toast, clears routing and hides progress.
 */
package com.welvitor.jct.park;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.map.MapManager;

class LocationMessageHandler extends Handler{

	final ParkMainActivity activity;
	
	LocationMessageHandler(ParkMainActivity activity){
		this.activity= activity;
	}
	
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AppConfig.MSG_LOCATION_RESULT) {
			// Locating stops at the first result, so each start of locating delivers one fix here.
			MapManager.stopLocation();

			// With no map view the fix is dropped and the search box is left untouched.
			if (activity.mapView != null) {
				if (activity.fromIntent) {
					BDLocation location = (BDLocation) msg.obj;
					activity.myLocation = new LatLng(location.getLatitude(), location.getLongitude());

					// 构造定位数据
		        	  MyLocationData locData = new MyLocationData.Builder()
		        	      .accuracy(location.getRadius())
		        	      .direction(100)
		        	      .latitude(location.getLatitude())
		        	      .longitude(location.getLongitude())
		        	      .build();
		        	  // 设置定位数据
		        	  activity.baiduMap.setMyLocationData(locData);
				} else {
					// updateMyLocation must run before the search, since the search reads the
					// myLocation it sets.
					activity.updateMyLocation((BDLocation)msg.obj);
					activity.searchParksAround(activity.myLocation);
				}

				activity.showParkList = false;
				// initialize the input clear button
				activity.searchInput.removeTextChangedListener(activity.searchTextWatcher);
				activity.searchInput.setText(activity.getString(R.string.hint_info1));
				activity.searchInput.setSelection(activity.searchInput.length());
				activity.inputButton.setBackgroundResource(R.drawable.icon_bus_008);
				activity.ready = false;
				activity.searchInput.addTextChangedListener(activity.searchTextWatcher);
			}

		} else if (msg.what == AppConfig.PAGE_SIZE_MEDIUM) {

		} else {
			// Other codes fall through with no effect.
			if (msg.what == AppConfig.MSG_LOCATION_FAILED) {
				Toast.makeText(activity.context, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
				activity.routing = false;
				activity.showParkList = true;
				activity.hideProgress();
			}
		}
	}

	
}

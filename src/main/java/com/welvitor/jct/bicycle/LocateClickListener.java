/*
 * Recentres on the user when the locate button is pressed.
 */
package com.welvitor.jct.bicycle;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.welvitor.jct.map.MapManager;

class LocateClickListener implements View.OnClickListener {
	final BicycleActivity activity;
	
	LocateClickListener(BicycleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Clearing fromDetail lets the next fix pan the map and start a nearby search. The map
		// moves to the last known point at once, then a fresh fix is requested.
		activity.fromDetail = false;
		if (activity.currentLocation != null) {
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(activity.currentLocation);
			activity.baiduMap.animateMapStatus(update);
		}
		MapManager.startLocation();
	}
}

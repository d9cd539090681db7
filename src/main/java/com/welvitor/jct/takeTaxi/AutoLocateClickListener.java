/*
 * Restarts device location for TakeTaxiLocation when the locate button is tapped. It clears
 * autoLocate first, so the new fix moves the map without issuing a taxi request.
 */
package com.welvitor.jct.takeTaxi;

import android.view.View;

import com.welvitor.jct.map.MapManager;

class AutoLocateClickListener implements View.OnClickListener {
	final TakeTaxiLocation activity;

	AutoLocateClickListener(final TakeTaxiLocation context) {
		this.activity = context;
	}

	@Override
	public void onClick(final View view) {
		this.activity.autoLocate = false;
		MapManager.startLocation();
	}
}

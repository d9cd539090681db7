/*
 * Handles the city picker's title-bar back button: it saves the activity's recent-city list when
 * that list exists, then closes the activity.
 */
package com.welvitor.jct.train;

import android.view.View;

class CityListBackListener implements View.OnClickListener {
	final TrainCityList activity;
	CityListBackListener(TrainCityList act) {
		activity = act;
	}
	@Override
	public void onClick(View v) {
		if (activity.historyCities != null) {
			activity.cityManager.saveHistory(activity.historyCities);
		}
		activity.finish();
	}
	
}

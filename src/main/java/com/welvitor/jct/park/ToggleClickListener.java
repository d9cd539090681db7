/*
 * On each click, delegates entirely to the activity's routeToSelectedPark method.
 */
package com.welvitor.jct.park;

import android.view.View;

class ToggleClickListener implements View.OnClickListener{

	final ParkMainActivity activity;
	
	ToggleClickListener(ParkMainActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.routeToSelectedPark();
	}
}

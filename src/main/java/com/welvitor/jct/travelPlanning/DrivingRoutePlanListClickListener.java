/*
 * Routes clicks on the route plan list screen by view id: back closes the screen, the right title
 * button opens the route map, and the collect button starts collecting; other ids do nothing.
 */
package com.welvitor.jct.travelPlanning;

import android.content.Intent;
import android.view.View;

import com.welvitor.jct.R;

class DrivingRoutePlanListClickListener implements View.OnClickListener {
	final DrivingRoutePlanList activity;

	DrivingRoutePlanListClickListener(DrivingRoutePlanList drp) {
		activity = drp;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_left_textview:
			activity.finish();
			break;
		case R.id.app_right_textview:
			Intent intent = new Intent(activity.activity, DrivingRouteMap.class);
			activity.startActivity(intent);
			break;
		case R.id.driving_route_distance_collection:
			activity.collectRoute();
			break;
		}
	}
}

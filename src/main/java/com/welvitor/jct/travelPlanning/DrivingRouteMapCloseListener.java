/*
 * Click handler for a view on the route map screen; any click finishes that DrivingRouteMap
 * activity.
 */
package com.welvitor.jct.travelPlanning;

import android.view.View;

class DrivingRouteMapCloseListener implements View.OnClickListener {
	final DrivingRouteMap activity;

	DrivingRouteMapCloseListener(DrivingRouteMap drm) {
		activity = drm;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Back button handler for RouteMapView that finishes the map screen.
 */
package com.welvitor.jct.bus.transfersearch;

import android.view.View;

class RouteMapBackListener implements View.OnClickListener {

	final RouteMapView activity;
	
	RouteMapBackListener (RouteMapView aty) {
		activity = aty;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

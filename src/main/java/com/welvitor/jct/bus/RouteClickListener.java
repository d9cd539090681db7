/*
 * Click listener that opens the map view of the BusQuery_LiveBus screen through openMap.
 */
package com.welvitor.jct.bus;

import android.view.View;

class RouteClickListener implements View.OnClickListener {
	final BusQuery_LiveBus liveBus;

	RouteClickListener(BusQuery_LiveBus liveBus) {
		this.liveBus = liveBus;
	}

	@Override
	public void onClick(View v) {
		liveBus.openMap();
	}
}

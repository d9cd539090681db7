/*
 * Click listener that switches the BusQuery_LiveBus screen to the other travel direction through
 * toggleDirection.
 */
package com.welvitor.jct.bus;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final BusQuery_LiveBus liveBus;

	RefreshClickListener(BusQuery_LiveBus liveBus) {
		this.liveBus = liveBus;
	}

	@Override
	public void onClick(View v) {
		liveBus.toggleDirection();
	}
}

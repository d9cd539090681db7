/*
 * Click listener that, like the refresh one, calls toggleDirection on the BusQuery_LiveBus screen.
 */
package com.welvitor.jct.bus;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final BusQuery_LiveBus liveBus;

	ReloadClickListener(BusQuery_LiveBus liveBus) {
		this.liveBus = liveBus;
	}

	@Override
	public void onClick(View v) {
		liveBus.toggleDirection();
	}
}

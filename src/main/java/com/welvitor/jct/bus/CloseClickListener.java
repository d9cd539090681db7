/*
 * Click listener that closes the BusQuery_LiveBus screen by finishing it.
 */
package com.welvitor.jct.bus;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final BusQuery_LiveBus liveBus;

	CloseClickListener(BusQuery_LiveBus liveBus) {
		this.liveBus = liveBus;
	}

	@Override
	public void onClick(View v) {
		liveBus.finish();
	}
}

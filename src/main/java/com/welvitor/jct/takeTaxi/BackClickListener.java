/*
 * Closes the TakeTaxiLocation screen when the title bar's left view is tapped.
 */
package com.welvitor.jct.takeTaxi;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final TakeTaxiLocation activity;

	BackClickListener(final TakeTaxiLocation context) {
		this.activity = context;
	}

	@Override
	public void onClick(final View view) {
		this.activity.finish();
	}
}

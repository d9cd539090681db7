/*
 * Finishes the given detail activity when its back view is clicked.
 */
package com.welvitor.jct.waterTransport;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final WaterTransportDetailActivity activity;

	BackClickListener(WaterTransportDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Closes the given TrafficInfoActivity when the title bar's back view is clicked.
 */
package com.welvitor.jct.trafficInfo;

import android.view.View;

class TrafficInfoBackListener implements View.OnClickListener {
	final TrafficInfoActivity activity;

	TrafficInfoBackListener(TrafficInfoActivity currentActivity) {
		activity = currentActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Closes the train list screen when its back view is clicked.
 */
package com.welvitor.jct.train;

import android.view.View;

class TrainListBackClickListener implements View.OnClickListener {
	final TrainListActivity activity;

	TrainListBackClickListener(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

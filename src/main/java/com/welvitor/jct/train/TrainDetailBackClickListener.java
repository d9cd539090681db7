/*
 * Finishes the detail activity it was created with when its back view is clicked.
 */
package com.welvitor.jct.train;

import android.view.View;

class TrainDetailBackClickListener implements View.OnClickListener {
	final TrainDetailActivity activity;

	TrainDetailBackClickListener(TrainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

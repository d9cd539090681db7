/*
 * Finishes the query activity when its back view is clicked.
 */
package com.welvitor.jct.train;

import android.view.View;

class TrainQueryBackClickListener implements View.OnClickListener {
	final TrainQueryActivity activity;

	TrainQueryBackClickListener(TrainQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Closes the notice activity when a bound view is clicked. ParkNoticeActivity binds it to its
 * title bar's left view.
 */
package com.welvitor.jct.park;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final ParkNoticeActivity activity;

	FinishClickListener(ParkNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}

/*
 * Click handler that passes the activity's stored lastReverseResult back into its
 * handleReverseResult, replaying the most recent result.
 */
package com.welvitor.jct.map;

import android.view.View;

class LocateClickListener implements View.OnClickListener {
	final MapCommonActivity activity;

	LocateClickListener(MapCommonActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.handleReverseResult(activity.lastReverseResult);
	}

}

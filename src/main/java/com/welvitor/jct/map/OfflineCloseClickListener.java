/*
 * Click handler that closes the offline map activity by calling finish on it.
 */
package com.welvitor.jct.map;

import android.view.View;

class OfflineCloseClickListener implements View.OnClickListener {
	final OfflineMapActivity activity;

	OfflineCloseClickListener(OfflineMapActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}

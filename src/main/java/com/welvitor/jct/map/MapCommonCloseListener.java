/*
 * Click handler that closes the map activity by calling finish on it.
 */
package com.welvitor.jct.map;

import android.view.View;

class MapCommonCloseListener implements View.OnClickListener {
	final MapCommonActivity activity;

	MapCommonCloseListener(MapCommonActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}

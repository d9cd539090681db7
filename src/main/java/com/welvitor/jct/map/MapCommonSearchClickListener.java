/*
 * Click handler that runs a search by calling the activity's searchPoi.
 */
package com.welvitor.jct.map;

import android.view.View;

class MapCommonSearchClickListener implements View.OnClickListener {
	final MapCommonActivity activity;

	MapCommonSearchClickListener(MapCommonActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.searchPoi();
	}

}

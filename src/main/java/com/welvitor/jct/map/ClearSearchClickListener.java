/*
 * Click handler that empties the owning activity's search field by setting its text to null.
 */
package com.welvitor.jct.map;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
	final MapCommonActivity activity;

	ClearSearchClickListener(MapCommonActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.searchEdit.setText(null);
	}

}

/*
 * Back button handler for WalkNavigation that finishes the walking map screen.
 */
package com.welvitor.jct.bus.transfersearch;

import android.view.View;

class WalkNavigationBackListener implements View.OnClickListener {

	final WalkNavigation activity;
	
	WalkNavigationBackListener (WalkNavigation aty) {
		activity = aty;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

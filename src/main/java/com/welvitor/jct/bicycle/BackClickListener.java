/*
 * Closes the bicycle screen by finishing the activity when the bound view is clicked.
 */
package com.welvitor.jct.bicycle;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BicycleActivity activity;
	
	BackClickListener(BicycleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

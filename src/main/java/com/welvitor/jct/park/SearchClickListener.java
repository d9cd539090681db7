/*
 * On each click, delegates entirely to the activity's favoriteSelectedPark method.
 */
package com.welvitor.jct.park;

import android.view.View;

class SearchClickListener implements View.OnClickListener{

	final ParkMainActivity activity;
	
	SearchClickListener(ParkMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.favoriteSelectedPark();
	    }
}

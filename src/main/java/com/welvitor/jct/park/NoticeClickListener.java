/*
 * On each click, opens the parking notice screen as a new activity started from the park main
 * activity.
 */
package com.welvitor.jct.park;

import android.content.Intent;
import android.view.View;

class NoticeClickListener implements View.OnClickListener{

	final ParkMainActivity activity;
	NoticeClickListener(ParkMainActivity activity){
		this.activity= activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent= new Intent(activity,ParkNoticeActivity.class);
		activity.startActivity(intent);
	};
	
}

/*
 * Click handler for the guide row in MoreFragment: it sets the host's title to the guide string,
 * then asks the host to show the guide.
 */
package com.welvitor.jct.passenger.fragment;

import android.view.View;

import com.welvitor.jct.R;

class GuidelineClickListener implements View.OnClickListener {

	final MoreFragment fragment;
	
	GuidelineClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.listener.setTitleText(R.string.passenger_guidline);
		fragment.listener.showGuideLine();
	}
}

/*
 * Click handler for the stations row in MoreFragment: it sets the host's title to the stations
 * string, then asks the host to show the start-station list.
 */
package com.welvitor.jct.passenger.fragment;

import android.view.View;

import com.welvitor.jct.R;

class StationsClickListener implements View.OnClickListener {

	final MoreFragment fragment;
	
	StationsClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.listener.setTitleText(R.string.passenger_stations);
		fragment.listener.showStartStations();
	}
}

/*
 * Click listener bound to a station detail screen; its onClick does nothing, so attached views
 * absorb taps.
 */
package com.welvitor.jct.bus;

import android.view.View;

class StationDetailNoOpListener implements View.OnClickListener {
	final BusQuery_StationDetail stationDetail;

	StationDetailNoOpListener(BusQuery_StationDetail busquery_stationdetail) {
		super();
		this.stationDetail = busquery_stationdetail;
	}

	public void onClick(View view) {
	}
}

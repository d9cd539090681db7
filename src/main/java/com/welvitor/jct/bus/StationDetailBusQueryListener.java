/*
 * Click handler for the station detail screen that opens BusQuery and then finishes the detail
 * activity, so it is not left on the back stack.
 */
package com.welvitor.jct.bus;

import android.content.Intent;
import android.view.View;

class StationDetailBusQueryListener implements View.OnClickListener {
	final BusQuery_StationDetail stationDetail;

	StationDetailBusQueryListener(BusQuery_StationDetail busquery_stationdetail) {
		super();
		this.stationDetail = busquery_stationdetail;
	}

	public void onClick(View view) {
		Intent intent = new Intent(stationDetail, BusQuery.class);
		stationDetail.startActivity(intent);
		stationDetail.finish();
	}
}

/*
 * Opens WaterTransportDetailActivity for the tapped station, passing the row's station object and
 * a flag of "station"; any flag other than "line" makes the detail screen show the station layout.
 */
package com.welvitor.jct.waterTransport;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.util.http.resultobj.WaterTransportStationInfo;

class StationItemClickListener implements AdapterView.OnItemClickListener {
	final WaterTransportActivity activity;

	StationItemClickListener(WaterTransportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows must hold WaterTransportStationInfo for this cast to succeed.
		WaterTransportStationInfo stationInfo = (WaterTransportStationInfo) parent
				.getItemAtPosition(position);
		Intent intent = new Intent(activity, WaterTransportDetailActivity.class);
		intent.putExtra("station_info", stationInfo);
		intent.putExtra("flag", "station");
		activity.startActivity(intent);
	}
}

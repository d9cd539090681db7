/*
 * Forwards a row tap to the adapter's fragment by calling openStation with the station captured
 * when this listener was built.
 */
package com.welvitor.jct.collection.adapter;

import android.view.View;

import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;

class StationOpenClickListener implements View.OnClickListener {
	final CollectionBusStationAdapter adapter;
	private final BusAndBikeCollectionInfo station;

	StationOpenClickListener(CollectionBusStationAdapter adapter, BusAndBikeCollectionInfo station) {
		this.adapter = adapter;
		this.station = station;
	}

	@Override
	public void onClick(View view) {
		// The fragment is looked up through the adapter on each click rather than kept here.
		adapter.fragment.openStation(station);
	}
}

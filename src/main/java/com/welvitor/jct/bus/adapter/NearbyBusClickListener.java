/*
 * Turns a tapped nearby bus row into a live bus query. It builds a LiveBusQueryInfo from the row's
 * info, stores it with BusStore.setCurrentBus, and then starts BusQuery_LiveBus from the adapter's
 * context.
 */
package com.welvitor.jct.bus.adapter;

import android.content.Intent;
import android.view.View;

import com.welvitor.jct.bus.BusQuery_LiveBus;
import com.welvitor.jct.bus.model.LiveBusQueryInfo;
import com.welvitor.jct.config.BusStore;
import com.welvitor.jct.util.http.resultobj.BusStationNearbyInfo;

class NearbyBusClickListener implements View.OnClickListener {
	
	final NearbyBusAdapter adapter;
	private final BusStationNearbyInfo info;

	NearbyBusClickListener(NearbyBusAdapter adapter, BusStationNearbyInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// getstrank and getflag must both be integer strings; otherwise Integer.parseInt throws
		// NumberFormatException and the activity is not started.
		LiveBusQueryInfo bus = new LiveBusQueryInfo(info.getbusLineId(), "",
				info.getstationName(), info.getstartStation(),
				info.getendStation(), "l2",
				Integer.parseInt(info.getstrank()), 0, 0,
				Integer.parseInt(info.getflag()));
		bus.setLineNo(info.getbusLineName());
		BusStore.setCurrentBus(bus);
		Intent intent = new Intent(this.adapter.context,
				BusQuery_LiveBus.class);
		this.adapter.context.startActivity(intent);
	}

}

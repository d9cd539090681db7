/*
 * Opens the live bus screen for the last stop of a route. It builds a LiveBusQueryInfo from the
 * route and stop, stores it through BusStore.setCurrentBus, and starts BusQuery_LiveBus from the
 * adapter's context. The intent carries no extras, so the query reaches the screen only through
 * BusStore and must be stored first.
 */
package com.welvitor.jct.bus.adapter;

import android.content.Intent;
import android.view.View;

import com.welvitor.jct.bus.BusQuery_LiveBus;
import com.welvitor.jct.bus.model.BusRouteInfo;
import com.welvitor.jct.bus.model.BusRouteStop;
import com.welvitor.jct.bus.model.LiveBusQueryInfo;
import com.welvitor.jct.config.BusStore;

class LeftLiveBusListener implements View.OnClickListener {
	
	final BusLineDetailAdapter adapter;
	private final BusRouteInfo line;
	private final BusRouteStop detail;

	LeftLiveBusListener(BusLineDetailAdapter adapter, BusRouteInfo line, BusRouteStop detail) {
		this.adapter = adapter;
		this.line = line;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
	       // getStopAddress must hold an integer string; otherwise Integer.parseInt throws
	       // NumberFormatException and no activity is started.
	       LiveBusQueryInfo bus = new LiveBusQueryInfo(line.getRouteId(), "", line.getDestination(), detail.getStopName(), detail.getStopId(), "l2", detail.getDistance(), 0, 0, Integer.parseInt(detail.getStopAddress()));
	       bus.setLineNo(line.getRouteName());
	       BusStore.setCurrentBus(bus);
	       Intent intent = new Intent(adapter.context,BusQuery_LiveBus.class);
	       adapter.context.startActivity(intent);
	}

}

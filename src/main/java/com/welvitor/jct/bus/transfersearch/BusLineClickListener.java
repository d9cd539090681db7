/*
 * Click handler for a route step row. For bus line steps, it opens live bus info directly when the
 * step already holds a positive flag, and otherwise asks RouteDetailActivity to fetch the flag
 * first. Other step types are ignored.
 */
package com.welvitor.jct.bus.transfersearch;

import android.view.View;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.welvitor.jct.bus.transfersearch.route.RouteSegment;

class BusLineClickListener implements View.OnClickListener {
	final RouteDetailActivity activity;

	BusLineClickListener(RouteDetailActivity aty) {
		activity = aty;
	}

	@Override
	public void onClick(View v) {

		RouteSegment step = (RouteSegment) v.getTag();
		if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
			if (step.getFlag() > 0) {
				activity.openLiveBus(step.getFlag(), step.getLineName());
			} else {
				activity.requestBusLineFlag(step);
			}
		}
	}

}

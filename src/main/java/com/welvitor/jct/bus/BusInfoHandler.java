/*
 * Parses a real-time bus info reply into RealTimeBusInfoResult and applies it to the
 * BusQuery_LiveBus screen, hiding its progress indicator on both success and failure.
 */
package com.welvitor.jct.bus;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.RealTimeBusInfoResult;

import org.apache.http.Header;

class BusInfoHandler extends BaseJsonHttpResponseHandler<RealTimeBusInfoResult> {

	final BusQuery_LiveBus liveBus;

	BusInfoHandler(BusQuery_LiveBus liveBus) {
		this.liveBus = liveBus;
	}

	@Override
	protected RealTimeBusInfoResult parseResponse(String txt,
			boolean isFromCache) throws Throwable {
		return JsonParser.parse(txt, RealTimeBusInfoResult.class);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String body, RealTimeBusInfoResult data) {
		liveBus.hideProgress();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String body,
			RealTimeBusInfoResult data) {
		liveBus.hideProgress();
		// A null result leaves the stations as they were; otherwise station states are cleared
		// before the new positions are applied, so markers from the previous reply don't linger.
		if (data != null) {
			liveBus.resetStationStates();
			liveBus.updateBusPositions(data);
		}
	}
}

/*
 * Reads a segment's flag from a JSON reply's "FLAG" field, stores it on the segment and opens live
 * bus for the segment's line with that flag. If the request fails, it falls back to flag 1. Either
 * way the live bus view opens, and because the stored flag is then positive, BusLineClickListener
 * skips the request on later clicks.
 */
package com.welvitor.jct.bus.transfersearch;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.bus.transfersearch.route.RouteSegment;

import org.apache.http.Header;
import org.json.JSONObject;

class WalkFlagHandler extends BaseJsonHttpResponseHandler {

	private final RouteSegment segment;
	final RouteDetailActivity activity;

	WalkFlagHandler(RouteDetailActivity aty,
			RouteSegment step) {
		activity = aty;
		segment = step;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String errorResponse,
			Object errorObj) {
		activity.hideProgress();
		segment.setFlag(1);
		activity.openLiveBus(1,
				segment.getLineName());
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String content, Object contentObj) {
		activity.hideProgress();
		String flag = (String) contentObj;
		// The flag text is parsed with Integer.valueOf, which throws if it is not numeric.
		segment.setFlag(Integer.valueOf(flag));
		activity.openLiveBus(segment.getFlag(),
				segment.getLineName());
	}

	@Override
	protected Object parseResponse(String str, boolean isFailure)
			throws Throwable {
		return parseFlag(str, isFailure);
	}

	protected String parseFlag(String str, boolean isFailure)
			throws Throwable {
		// Throws when the body is not a JSON object or has no "FLAG" key. A numeric FLAG is
		// returned as its text.
		JSONObject flagJson = new JSONObject(str);
		return flagJson.getString("FLAG");
	}
}

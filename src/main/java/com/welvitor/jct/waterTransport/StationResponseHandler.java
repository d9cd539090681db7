/*
 * Handles the station-list HTTP reply for WaterTransportActivity, parsing the body into a
 * WaterTransportStationResult and applying it to the station adapter and the cached stationList,
 * in the same way LineResponseHandler treats lines.
 */
package com.welvitor.jct.waterTransport;

import android.widget.Toast;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.WaterTransportStationResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class StationResponseHandler extends BaseJsonHttpResponseHandler {

	final WaterTransportActivity activity;

	StationResponseHandler(WaterTransportActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object parseResponse(String content, boolean b)
			throws Throwable {
		return parseStationResult(content, b);
	}

	@Override
	public void onSuccess(int i, Header[] header, String s,
			Object rawGsonObject) {
		handleStationSuccess(i, header, s,
				(WaterTransportStationResult) rawGsonObject);
	}

	@Override
	public void onFailure(final int i, final Header[] headers,
			final Throwable throwable, final String errorMsg,
			final Object rawObject) {
		handleStationFailure(i, headers, throwable, errorMsg,
				(WaterTransportStationResult) rawObject);
	}

	/**
	 * Hides progress and shows one fixed no-network message whatever the status code or error.
	 */
	public void handleStationFailure(int i, Header[] headers,
			Throwable throwable, String errorMsg,
			WaterTransportStationResult rawObject) {
		activity.hideProgress();
		DialogUtil.showMessage(activity, activity
				.getString(R.string.no_network_message2));
	}

	public void handleStationSuccess(int i, Header[] header, String content,
			WaterTransportStationResult stationResult) {
		activity.hideProgress();
		if (stationResult.getsuccess()) {
			activity.stationAdapter.setData(stationResult.getpispTransportStaList());
			// Only an empty search box marks the reply as the full list, so only then is
			// stationList replaced; onTextChanged puts that copy back into the adapter when the
			// text is cleared, without a new request.
			if (activity.searchEditText.isEmpty()) {
				activity.stationList.clear();
				activity.stationList
						.addAll(stationResult.getpispTransportStaList());
			}
		} else {
			// On a false success flag the server message is toasted and the adapter gets null
			// instead of a list.
			Toast.makeText(activity, stationResult.getmessage(),
					Toast.LENGTH_LONG).show();
			activity.stationAdapter.setData(null);
		}
	}

	protected WaterTransportStationResult parseStationResult(String content,
			boolean b) throws Throwable {
		return JsonParser.parse(content,
				WaterTransportStationResult.class);
	}

}

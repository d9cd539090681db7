/*
 * Receives the reply to the airport bus query started by FlightBusFragment. The library calls
 * parseResponse to turn the body into a FlightBusInfoResult, then passes that object to onSuccess
 * or onFailure. Those two cast it and forward it to handleSuccess or handleFailure, and both of
 * these hide the fragment's progress indicator first. Success fills the fragment's bus adapter. A
 * false success flag or a failed request shows a message dialog.
 */
package com.welvitor.jct.flightQuery.fragment;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.FlightBusInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class BusResponseHandler extends BaseJsonHttpResponseHandler {
	final FlightBusFragment fragment;

	BusResponseHandler(FlightBusFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Object parseResponse(String responseString, boolean isFailure)
			throws Throwable {
		// Used for both success and failure bodies, so a failure body is also parsed as JSON.
		return parseBody(responseString, isFailure);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString, Object response) {
		handleSuccess(statusCode, headers, responseString,
				(FlightBusInfoResult) response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseString, Object response) {
		handleFailure(statusCode, headers, throwable,
				responseString, (FlightBusInfoResult) response);
	}

	public void handleFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseString,
			FlightBusInfoResult result) {
		fragment.progressListener.hideProgress();
		// A fragment that is no longer added has no activity to host the dialog, so only the
		// progress indicator is hidden.
		if (!fragment.isAdded()) {
			return;
		}
		DialogUtil.showMessage(fragment.getActivity(),
				fragment.getString(R.string.no_network_message2));
	}

	public void handleSuccess(int statusCode, Header[] headers,
			String responseString, FlightBusInfoResult result) {
		fragment.progressListener.hideProgress();
		// A false flag shows the result's own message and leaves the list unchanged. A true flag
		// with a null bus list also leaves the current rows in place.
		if (result.getsuccess()) {
			if (result.getairportBusList() != null) {
				fragment.busAdapter.setBuses(result.getairportBusList());
			}
		} else {
			DialogUtil.showMessage(fragment.getActivity(), result.getmessage());
		}
	}

	protected FlightBusInfoResult parseBody(String responseString,
			boolean isFailure) throws Throwable {
		return JsonParser.parse(responseString,
				FlightBusInfoResult.class);
	}
}

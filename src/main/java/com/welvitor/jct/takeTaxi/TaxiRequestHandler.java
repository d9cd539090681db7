/*
 * Handles the free-taxi query that TakeTaxiLocation.requestTaxis started. The body is parsed into
 * a TakeTaxiResultInfo, old markers are cleared, and the queried point is redrawn as a temporary
 * marker in every outcome. A success draws the taxis, a server-side failure shows the server's
 * message, and a transport failure shows a no-network message. The point is read back from the
 * activity's latitude and longitude strings at callback time, so it reflects the most recent
 * requestTaxis call.
 */
package com.welvitor.jct.takeTaxi;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.TakeTaxiResultInfo;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class TaxiRequestHandler extends BaseJsonHttpResponseHandler {
	final TakeTaxiLocation activity;

	TaxiRequestHandler(final TakeTaxiLocation context) {
		this.activity = context;
	}

	@Override
	protected Object parseResponse(String responseBody, boolean isFailure) throws Throwable {
		return parseResult(responseBody, isFailure);
	}

	@Override
	public void onFailure(final int arg0, final Header[] arg1, final Throwable arg2, final String arg3, final Object arg4) {
		this.activity.hideProgress();
		DialogUtil.showMessage(this.activity.context7, this.activity.getString(R.string.no_network_message2));
		this.activity.taxiOverlay.clearMarkers();
		// The temporary marker's flag is false only here. Both server replies pass true.
		this.activity.taxiOverlay.showTempMarker(new LatLng(Double.valueOf(this.activity.latitude).doubleValue(),
				Double.valueOf(this.activity.longitude).doubleValue()), false);
	}

	@Override
	public void onSuccess(final int arg0, final Header[] arg1, final String arg2, final Object arg3) {
		// 请求成功
		this.activity.taxiOverlay.clearMarkers();
		final TakeTaxiResultInfo result = (TakeTaxiResultInfo) arg3;
		if (result.issuccess()) {
			// The reply is stored before drawing, so a later reverse geocode result can show
			// driver info.
			this.activity.taxiResultInfo = result;
			// showTaxis hides the progress view itself, which is why this branch does not call
			// hideProgress.
			this.activity.showTaxis(result);
			this.activity.taxiOverlay.showTempMarker(new LatLng(Double.valueOf(this.activity.latitude).doubleValue(),
					Double.valueOf(this.activity.longitude).doubleValue()), true);
		} else {
			// A reply with success unset still carries a message, and the message is shown as-is.
			this.activity.hideProgress();
			DialogUtil.showMessage(this.activity.context7, result.getmessage());
			this.activity.taxiOverlay.showTempMarker(new LatLng(Double.valueOf(this.activity.latitude).doubleValue(),
					Double.valueOf(this.activity.longitude).doubleValue()), true);
		}

	}

	protected TakeTaxiResultInfo parseResult(final String responseBody, final boolean isFailure) throws Throwable {
		return JsonParser.fromJson(responseBody, TakeTaxiResultInfo.class);
	}

}

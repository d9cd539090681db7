/*
 * Handles the reply that loads a bus line for the BusQuery_LiveBus screen: it parses the reply,
 * hides progress, and either shows the line or reports a failure.
 */
package com.welvitor.jct.bus;

import android.widget.Toast;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.RealTimeBusLineListResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class BusLineHandler extends BaseJsonHttpResponseHandler<RealTimeBusLineListResult> {
	final BusQuery_LiveBus liveBus;

	BusLineHandler(BusQuery_LiveBus liveBus) {
		this.liveBus = liveBus;
	}

	@Override
	protected RealTimeBusLineListResult parseResponse(String json,
			boolean isFromCache) throws Throwable {
		return JsonParser.parse(json, RealTimeBusLineListResult.class);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String body, RealTimeBusLineListResult data) {
		liveBus.hideProgress();
		// A network failure keeps the screen open and only shows a dialog, unlike an empty reply
		// below.
		DialogUtil.showMessage(liveBus,
				liveBus.getString(R.string.no_network_message2));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String body,
			RealTimeBusLineListResult data) {
		liveBus.hideProgress();
		if (data != null && data.getBusLine() != null) {
			liveBus.showLineInfo(data.getBusLine());
		} else {
			// A reply that is null or carries no line closes the screen after a long toast.
			Toast.makeText(liveBus,
					R.string.busquery_livebus_line_info_failed,
					Toast.LENGTH_LONG)
					.show();
			liveBus.finish();
		}
	}
}

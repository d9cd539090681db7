/*
 * Handles the train search reply for the list screen. The body is logged at debug level and parsed
 * into TrainTicketResultInfo, and on success its data list replaces the activity's trains. Both
 * paths hide the progress indicator and then call updateCount(false); a failure also shows a
 * no-network message.
 */
package com.welvitor.jct.train;

import android.util.Log;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.TrainTicketResultInfo;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class TrainTicketResponseHandler extends BaseJsonHttpResponseHandler<TrainTicketResultInfo> {
	final TrainListActivity activity;

	TrainTicketResponseHandler(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected TrainTicketResultInfo parseResponse(String responseBody,
			boolean isFailure) throws Throwable {
		Log.d("Test","trainticket="+responseBody);
		return JsonParser.parse(responseBody,
				TrainTicketResultInfo.class);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString, TrainTicketResultInfo response) {
		activity.hideProgress();
		if (response.getsuccess()) {
			// When the server flags failure, trains keeps its previous contents.
			activity.trains = response.getdataList();
		}
		activity.updateCount(false);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseBody,
			TrainTicketResultInfo response) {
		activity.hideProgress();
		DialogUtil.showMessage(activity, activity.getString(R.string.no_network_message2));
		// This is called on failure as well, so the screen refreshes with whatever trains already
		// holds.
		activity.updateCount(false);
	}
};

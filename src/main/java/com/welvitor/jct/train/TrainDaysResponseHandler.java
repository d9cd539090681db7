/*
 * Handles the reply to the pre-sale days request made from the query screen. The JSON body is
 * parsed into TrainDaysInfo, and on success the returned day count is stored in preSellTag and
 * pushed to the date picker. The progress indicator is hidden first on both paths, and a failure
 * also shows a no-network message.
 */
package com.welvitor.jct.train;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.TrainDaysInfo;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class TrainDaysResponseHandler extends BaseJsonHttpResponseHandler<TrainDaysInfo> {
	final TrainQueryActivity activity;

	TrainDaysResponseHandler(TrainQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected TrainDaysInfo parseResponse(String responseBody,
			boolean isFailure) throws Throwable {
		return JsonParser.parse(responseBody,
				TrainDaysInfo.class);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString, TrainDaysInfo response) {
		activity.hideProgress();
		// When the server flags failure, preSellTag and the picker keep their previous range.
		if (response.getsuccess()) {
			// gettrainDay() is text; a non-numeric value makes parseInt throw
			// NumberFormatException.
			activity.preSellTag = Integer.parseInt(response.gettrainDay());
			activity.datePicker.setDayCount(activity.preSellTag);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseBody, TrainDaysInfo response) {
		activity.hideProgress();
		DialogUtil.showMessage(activity.self, activity.getString(R.string.no_network_message2));
	}
};

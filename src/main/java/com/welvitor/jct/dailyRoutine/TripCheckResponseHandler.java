/*
 * Handles the reply to a trip check request on the daily routine screen. The body is parsed as
 * TripScheResultInfo and the progress indicator is hidden. If the nested success value equals the
 * activity's enabled field, refreshRoutines is called; any other value shows a prompt. An HTTP
 * failure only hides the progress indicator and shows no message.
 */
package com.welvitor.jct.dailyRoutine;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.TripScheResultInfo;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class TripCheckResponseHandler extends BaseJsonHttpResponseHandler {
	final DailyRoutineActivity activity;

	TripCheckResponseHandler(DailyRoutineActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object parseResponse(String response, boolean isFailure) throws Throwable {
		return this.parseTripSche(response, isFailure);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseBody,
			Object errorResponse) {
		activity.hideProgress();
	};

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody, Object response) {
		final TripScheResultInfo tripScheResultInfo = (TripScheResultInfo) response;

		activity.hideProgress();

		// equals is used here, so the nested success value must match the type of activity.enabled
		// as well as its value.
		if (!tripScheResultInfo.getjson().getsuccess().equals(activity.enabled)) {
			DialogUtil.showAlertDialog(activity, activity.getString(R.string.title2), activity.getString(R.string.travel_prompt4), activity.getString(R.string.sure));
		} else {
			activity.refreshRoutines();
		}
	}

	protected TripScheResultInfo parseTripSche(String response, boolean isFailure) throws Throwable {
		return JsonParser.parse(response, TripScheResultInfo.class);
	}
}

/*
 * Handles the trip schedule reply for one day key. The body is parsed as TripScheResultInfo and
 * passed with the day key to handleTripSchedule. On failure, a no-network dialog is shown only
 * while the activity's initialized flag is unset. Confirming that dialog clears the flag through
 * ResetLoadingListener, so a later failure can show it again.
 */
package com.welvitor.jct.dailyRoutine;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.TripScheResultInfo;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class TripScheResponseHandler extends BaseJsonHttpResponseHandler {
	final DailyRoutineActivity activity;
	private final String dayKey;

	TripScheResponseHandler(DailyRoutineActivity activity, String dayKey) {
		this.activity = activity;
		this.dayKey = dayKey;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseBody,
			Object errorResponse) {
		activity.hideProgress();

		// The flag is set before the dialog is shown, which keeps several failing requests from
		// stacking dialogs.
		if (!activity.initialized) {
			activity.initialized = true;

			DialogUtil.showDialog(activity, activity.getString(R.string.title2), activity.getString(R.string.no_network_message2), new ResetLoadingListener(this),
					null, activity.getString(R.string.sure), null);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody, Object response) {
		TripScheResultInfo tripScheResultInfo = (TripScheResultInfo) response;

		activity.hideProgress();
		activity.handleTripSchedule(tripScheResultInfo, dayKey);
	}

	@Override
	protected Object parseResponse(final String content, final boolean isFailure) throws Throwable {
		return JsonParser.parse(content, TripScheResultInfo.class);
	}
}

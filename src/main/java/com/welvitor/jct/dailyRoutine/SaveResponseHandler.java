/*
 * Handles the reply to saving a routine from the settings screen. The body is parsed as
 * TripScheResultInfo, the progress indicator is hidden, and the nested success value decides the
 * outcome. A match sets RESULT_OK with an empty Intent and finishes the screen. A mismatch or an
 * HTTP failure shows a save-failed alert and leaves the screen open.
 */
package com.welvitor.jct.dailyRoutine;

import android.app.Activity;
import android.content.Intent;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.TripScheResultInfo;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class SaveResponseHandler extends BaseJsonHttpResponseHandler {
	final DailyRoutineSettingActivity activity;

	SaveResponseHandler(DailyRoutineSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object parseResponse(String response, boolean isFailure) throws Throwable {
		return this.parseTripSche(response, isFailure);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseBody,
			Object errorResponse) {
		DialogUtil.showAlertDialog(activity, activity.getString(R.string.title2), activity.getString(R.string.data_save_failed), activity.getString(R.string.sure));
		activity.hideProgress();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody, Object response) {
		final TripScheResultInfo tripScheResultInfo = (TripScheResultInfo) response;

		activity.hideProgress();

		// Success is judged by comparing the reply's nested success value with the activity's
		// isEnabled field through equals. Both the type and the value must match for the save to
		// count.
		if (!tripScheResultInfo.getjson().getsuccess().equals(activity.isEnabled)) {
			DialogUtil.showAlertDialog(activity, activity.getString(R.string.title2), activity.getString(R.string.data_save_failed), activity.getString(R.string.sure));
		} else {
			Intent data = new Intent();
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}

	protected TripScheResultInfo parseTripSche(String response, boolean isFailure) throws Throwable {
		return JsonParser.parse(response, TripScheResultInfo.class);
	}
}

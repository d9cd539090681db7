/*
 * Handles the server reply to a delete request for one day entry. The reply is parsed into
 * ServerResultObj. When its success value equals the activity's enabled field, the local
 * home/company record for the day key is deleted and the schedules are reloaded. Otherwise, or on
 * an HTTP failure, a prompt is shown and nothing local is changed.
 */
package com.welvitor.jct.dailyRoutine;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class ServerResponseHandler extends BaseJsonHttpResponseHandler {
	final DailyRoutineActivity activity;
	private final String dayKey;

	ServerResponseHandler(DailyRoutineActivity activity, String dayKey) {
		this.activity = activity;
		this.dayKey = dayKey;
	}

	@Override
	protected Object parseResponse(final String content, final boolean isFailure) throws Throwable {
		return parseServerResult(content, isFailure);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseBody,
			Object errorResponse) {
		DialogUtil.showAlertDialog(activity, activity.getString(R.string.title2), activity.getString(R.string.travel_prompt4), activity.getString(R.string.sure));
		activity.hideProgress();

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody, Object response) {
		ServerResultObj serverResult = (ServerResultObj) response;
		activity.hideProgress();
		if (!serverResult.getsuccess().equals(activity.enabled)) {
			DialogUtil.showAlertDialog(activity, activity.getString(R.string.title2), activity.getString(R.string.travel_prompt4), activity.getString(R.string.sure));
			return;
		}

		// The local record is deleted only after the server reports success, and before
		// reloadSchedules, so the reload always runs after the deletion.
		DatabaseManager.getInstance().getHomeCompanyDao().deleteHomeCompany(dayKey);
		activity.reloadSchedules();
	}

	protected ServerResultObj parseServerResult(String response, boolean isFailure) throws Throwable {
		return JsonParser.parse(response, ServerResultObj.class);
	}
}

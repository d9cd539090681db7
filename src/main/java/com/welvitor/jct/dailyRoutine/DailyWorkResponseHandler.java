/*
 * Handles the server reply for one day's work. The library passes the raw body to parseResponse,
 * which parses it into DailyWorkResultInfo, and hands the parsed object to onSuccess. onSuccess
 * then hides the progress indicator and gives the activity the result together with the day key of
 * the request. On an HTTP failure, only the progress indicator is hidden.
 */
package com.welvitor.jct.dailyRoutine;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.DailyWorkResultInfo;

import org.apache.http.Header;

// 返回每日工作
class DailyWorkResponseHandler extends BaseJsonHttpResponseHandler {
	final DailyRoutineActivity activity;
	/**
	 * Day key of the request, passed back with the result so the activity knows which day the
	 * reply belongs to.
	 */
	private final String dayKey;

	DailyWorkResponseHandler(DailyRoutineActivity activity, String dayKey) {
		this.activity = activity;
		this.dayKey = dayKey;
	}

	@Override
	protected Object parseResponse(String response, boolean isFailure) throws Throwable {

		return this.parseDailyWork(response, isFailure);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseBody,
			Object errorResponse) {
		activity.hideProgress();

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody, Object response) {
		DailyWorkResultInfo resultDailyWorkInfo = (DailyWorkResultInfo) response;
		activity.hideProgress();
		activity.handleDailyWork(resultDailyWorkInfo, dayKey);

	}

	protected DailyWorkResultInfo parseDailyWork(String response, boolean isFailure) throws Throwable {
		return JsonParser.parse(response, DailyWorkResultInfo.class);
	}
}

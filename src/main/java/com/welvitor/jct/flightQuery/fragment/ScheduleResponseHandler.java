/*
 * Handles the schedule HTTP response for the trends fragment: the body is parsed into a schedule
 * result, then success or failure hides the progress, sets the trip count and feeds the adapter. A
 * failure and an unsuccessful result both clear the list and show zero trips; only the failure
 * path also shows a network dialog, and only while the fragment is attached.
 */
package com.welvitor.jct.flightQuery.fragment;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.FlightQueryScheduleInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class ScheduleResponseHandler extends BaseJsonHttpResponseHandler {


	final FlightTrendsFragment fragment;
	
	ScheduleResponseHandler(FlightTrendsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Object parseResponse(String response, boolean isFailure)
			throws Throwable {
		// The isFailure flag is ignored, so failure bodies go through the same JSON parsing.
		return parseBody(response, isFailure);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
		showSchedule(statusCode, headers, response, (FlightQueryScheduleInfoResult) result);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, Object result) {
		showFailure(statusCode, headers, throwable, response, (FlightQueryScheduleInfoResult) result);
	}

	public void showFailure(int statusCode, Header[] headers,
			Throwable throwable, String response, FlightQueryScheduleInfoResult result) {
		fragment.progressListener.hideProgress();
		fragment.countText.setText("共0趟");
		fragment.trendsAdapter.setSchedules(null, false);
		// The views and adapter are updated first, but getActivity and getString need an attached
		// fragment, so the dialog is skipped once it is detached.
		if (!fragment.isAdded()) {
			return;
		}
		DialogUtil.showMessage(fragment.getActivity(), fragment.getString(R.string.no_network_message2));
	}

	public void showSchedule(int statusCode, Header[] headers,
			String response, FlightQueryScheduleInfoResult result) {
		fragment.progressListener.hideProgress();

		// Both the success flag and a non-null list are required; e.g. a successful reply with no
		// list still shows 共0趟 and an empty adapter.
		if (result.getsuccess() && null != result.getflightDynamicVoList()) {

			fragment.countText.setText("共"
					+ result.getflightDynamicVoList().size() + "趟");
			fragment.trendsAdapter.setSchedules(result.getflightDynamicVoList(), fragment.useDepart);
		} else {
			fragment.countText.setText("共0趟");
			fragment.trendsAdapter.setSchedules(null, false);
		}
		
	}

	protected FlightQueryScheduleInfoResult parseBody(String rawData,
			boolean isFailure) throws Throwable {
		return JsonParser.parse(rawData, FlightQueryScheduleInfoResult.class);
	}

}

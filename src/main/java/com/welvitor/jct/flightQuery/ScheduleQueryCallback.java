/*
 * Receives the flight schedule response for FlightQueryContent. The body is parsed from JSON into
 * a result object. Both the success and failure paths hide the progress view and update the count
 * text and the flight adapter.
 */
package com.welvitor.jct.flightQuery;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonUtil;
import com.welvitor.jct.util.http.resultobj.FlightQueryScheduleInfoResult;

import org.apache.http.Header;

	class ScheduleQueryCallback extends BaseJsonHttpResponseHandler<FlightQueryScheduleInfoResult>{
		private final FlightQueryContent content;

		ScheduleQueryCallback(FlightQueryContent content) {
			super();
			this.content = content;
		}

		@Override
		protected FlightQueryScheduleInfoResult parseResponse(String body,
				boolean syncHead) throws Throwable {
			return JsonUtil.fromJson(body, FlightQueryScheduleInfoResult.class);
		}

		@Override
		public void onSuccess(int httpCode, Header[] headers, String body,
				FlightQueryScheduleInfoResult ret) {
			content.hideProgress();
			// A result that reports no success is shown like an empty one: the count is 0 and the
			// adapter is cleared with null.
			if (ret.getsuccess()) {
				content.countView.setText(content.getString(R.string.flightquery_total).replaceAll("\\{0\\}",
						ret.getflightDynamicVoList().size() + ""));
				content.flightAdapter.setInfos(ret.getflightDynamicVoList());
			} else {
				content.countView.setText(content.getString(R.string.flightquery_total).replaceAll("\\{0\\}", "0"));
				content.flightAdapter.setInfos(null);
			}
		}

		/**
		 * Transport or parse failures end the same way as an unsuccessful result.
		 */
		@Override
		public void onFailure(int httpCode, Header[] headers,
				Throwable throwable, String body,
				FlightQueryScheduleInfoResult ret) {
			content.hideProgress();
			content.flightAdapter.setInfos(null);
			content.countView.setText(content.getString(R.string.flightquery_total).replaceAll("\\{0\\}", "0"));
		}
	}

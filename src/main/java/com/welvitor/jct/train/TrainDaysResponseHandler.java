package com.welvitor.jct.train;

import com.a.a.a.k;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.TrainDaysInfo;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class TrainDaysResponseHandler extends k<TrainDaysInfo> {
	final TrainQueryActivity activity;

	TrainDaysResponseHandler(TrainQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected TrainDaysInfo a(String responseBody,
			boolean isFailure) throws Throwable {
		return (TrainDaysInfo) JsonParser.parse(responseBody,
				TrainDaysInfo.class);
	}

	@Override
	public void a(int statusCode, Header[] headers,
			String responseString, TrainDaysInfo response) {
		activity.hideProgress();
		if (response.getsuccess()) {
			activity.preSellTag = Integer.parseInt(response.gettrainDay());
			activity.datePicker.setDayCount(activity.preSellTag);
		}
	}

	@Override
	public void a(int statusCode, Header[] headers,
			Throwable throwable, String responseBody, TrainDaysInfo response) {
		activity.hideProgress();
		DialogUtil.showMessage(activity.self, activity.getString(R.string.no_network_message2));
	}
};

/*
 * Handles the line-list HTTP reply for WaterTransportActivity: the body is parsed into a
 * WaterTransportLineResult, then success or failure updates the activity's adapter, cached list
 * and progress view. Both paths hide the progress view shown before the request.
 */
package com.welvitor.jct.waterTransport;

import android.widget.Toast;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.WaterTransportLineResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class LineResponseHandler extends BaseJsonHttpResponseHandler {
	final WaterTransportActivity activity;

	LineResponseHandler(WaterTransportActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object parseResponse(String content, boolean b)
			throws Throwable {
		return parseLineResult(content, b);
	}

	@Override
	public void onSuccess(int i, Header[] header, String s,
			Object rawGsonObject) {
		handleLineSuccess(i, header, s, (WaterTransportLineResult) rawGsonObject);
	}

	@Override
	public void onFailure(final int i, final Header[] headers,
			final Throwable throwable, final String errorMsg,
			final Object rawObject) {
		handleLineFailure(i, headers, throwable, errorMsg,
				(WaterTransportLineResult) rawObject);
	}

	/**
	 * Any transport failure ends in the same no-network dialog; the status code, error and parsed
	 * body are not shown.
	 */
	public void handleLineFailure(int i, Header[] headers,
			Throwable throwable, String errorMsg,
			WaterTransportLineResult rawObject) {
		activity.hideProgress();
		DialogUtil.showMessage(activity, activity
				.getString(R.string.no_network_message2));
	}

	public void handleLineSuccess(int i, Header[] header, String content,
			WaterTransportLineResult lineResult) {
		activity.hideProgress();
		if (lineResult.getsuccess()) {
			activity.lineAdapter.setData(lineResult.getwaterShipList());
			// The cached lineList is replaced only for unfiltered results, since onTextChanged
			// restores it when the search box is cleared; a filtered reply only changes what the
			// adapter shows.
			if (activity.searchEditText.isEmpty()) {
				activity.lineList.clear();
				activity.lineList.addAll(lineResult.getwaterShipList());
			}
		} else {
			// A reply whose success flag is false shows the server message and empties the list.
			Toast.makeText(activity, lineResult.getmessage(), Toast.LENGTH_LONG)
					.show();
			activity.lineAdapter.setData(null);
		}
	}

	protected WaterTransportLineResult parseLineResult(String content,
			boolean b) throws Throwable {
		return JsonParser.parse(content,
				WaterTransportLineResult.class);
	}
}

/*
 * Handles the server reply to a route collect request made by DrivingRoutePlanList. The raw body
 * is logged and parsed into a ServerResultObj, which onSuccess receives as its response object.
 * Both outcomes first hide the progress view, then show either an alert or, for an expired
 * session, the login prompt.
 */
package com.welvitor.jct.travelPlanning;

import android.util.Log;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class RouteCollectResponseHandler extends BaseJsonHttpResponseHandler {
	final DrivingRoutePlanList activity;

	RouteCollectResponseHandler(DrivingRoutePlanList drp) {
		activity = drp;
	}

	@Override
	protected Object parseResponse(String arg0, boolean arg1) throws Throwable {
		return parseResult(arg0, arg1);
	}

	protected ServerResultObj parseResult(String arg0, boolean arg1)
			throws Throwable {
		Log.d("Test", "route collect arg0=" + arg0);

		ServerResultObj response = JsonParser.parse(arg0,
				ServerResultObj.class);

		return response;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			String content, Object response) {
		// A transport or HTTP failure shows the same fixed collection message, not anything sent
		// by the server.
		activity.hideProgress();
		DialogUtil.showAlertDialog(activity.activity,
				activity.getString(R.string.title2),
				activity.getString(R.string.collection_str1),
				activity.getString(R.string.sure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content,
			Object response) {
		ServerResultObj obj = (ServerResultObj) response;
		activity.hideProgress();
		// Only success "false" together with timeout "true" counts as a lost session; every other
		// reply, successes and ordinary failures alike, shows the server's message text.
		if (obj.getsuccess().equals("false")
				&& obj.gettimeout().equals("true")) {
			activity.showLoginPrompt();
		} else {
			DialogUtil.showAlertDialog(activity.activity,
					activity.getString(R.string.title2), obj.getmessage(),
					activity.getString(R.string.sure));
		}
	}
}

/*
 * Handles the server's reply to a RouteDetailActivity request, whose body is parsed into a
 * ServerResultObj. Both outcomes hide the progress indicator first. A failed request shows a fixed
 * alert. A reply with success "false" and timeout "true" shows the login prompt, and any other
 * reply shows the server's own message in an alert.
 */
package com.welvitor.jct.bus.transfersearch;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

/**
 * 服务器request的response handler。
 */
class ServerResponseHandler extends BaseJsonHttpResponseHandler {
	final RouteDetailActivity activity;

	ServerResponseHandler(RouteDetailActivity aty) {
		activity = aty;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String errorResponse,
			Object errorObj) {
		activity.hideProgress();

		DialogUtil
				.showAlertDialog(activity.activity,
						activity.getString(R.string.title2),
						activity.getString(R.string.collection_str1),
						activity.getString(R.string.sure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String content, Object contentObj) {
		ServerResultObj serverResult = (ServerResultObj) contentObj;
		activity.hideProgress();
		// Both flags are strings compared with equals, so only those exact values lead to the
		// login prompt. A successful reply's message is shown the same way as an error message.
		if (serverResult.getsuccess().equals("false")
				&& serverResult.gettimeout().equals(
						"true")) {
			activity.showLoginPrompt();
		} else {
			DialogUtil
					.showAlertDialog(activity.activity,
							activity.getString(R.string.title2),
							serverResult.getmessage(),
							activity.getString(R.string.sure));
		}
	}

	@Override
	protected Object parseResponse(String str, boolean isFailure)
			throws Throwable {
		return parseServerResult(str, isFailure);
	}

	protected ServerResultObj parseServerResult(String str,
			boolean isFailure) throws Throwable {
		return JsonParser.parse(str,
				ServerResultObj.class);
	}
}

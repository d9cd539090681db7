/*
 * Handles a generic server response for the park main activity. The body is logged and parsed into
 * ServerResultObj, and progress is hidden on both success and failure. A failure shows a
 * no-network message. A success shows either the login prompt or the server's message.
 */
package com.welvitor.jct.park;

import android.util.Log;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class ServerRequestCallback extends BaseJsonHttpResponseHandler {

	final ParkMainActivity activity;

	ServerRequestCallback(ParkMainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object parseResponse(String arg0, boolean status) throws Throwable {
		return parseServerResult(arg0, status);
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2, String arg3, Object arg4) {
		activity.hideProgress();
		DialogUtil.showMessage(activity.context, activity.getString(R.string.no_network_message2));
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2, Object obj) {

		activity.hideProgress();

		ServerResultObj resultObj = (ServerResultObj) obj;

		// The login prompt needs success "false" and timeout "true". A null timeout or any other
		// combination shows the message instead; for example, success false with timeout false
		// just shows the message. A null success value would throw here.
		if (resultObj.getsuccess().equals("false") && resultObj.gettimeout() != null && resultObj.gettimeout().equals("true")) {
			activity.showLoginPrompt();
		} else {
			DialogUtil.showMessage(activity, resultObj.getmessage());
		}
	}

	protected ServerResultObj parseServerResult(String responseBody, boolean errorFlag) throws Throwable {
		Log.d("Test", "park collection arg0=" + responseBody);
		return JsonParser.parse(responseBody, ServerResultObj.class);
	}
}

/*
 * Handles the reply to bookmarking a station. The JSON is parsed into a ServerResultObj, and a
 * success marks the station as bookmarked, so the next selection removes it.
 */
package com.welvitor.jct.bicycle;

import android.widget.Toast;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.BicycleObj;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class CollectCallback extends BaseJsonHttpResponseHandler {
	private final BicycleObj bicycle;
	final BicycleActivity activity;

	CollectCallback(BicycleActivity activity, BicycleObj bicycle) {
		this.activity = activity;
		this.bicycle = bicycle;
	}
	
	@Override
	protected ServerResultObj parseResponse(String response, boolean isSuccess) throws Throwable {
		ServerResultObj serverResultObj = JsonParser.parse(response, ServerResultObj.class);
		return serverResultObj;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, String response, Object result) {
		activity.hideProgress();
		
		DialogUtil.showMessage(activity.context2, activity.getString(R.string.no_network_message2));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
		// Progress is hidden before the outcome is checked, so every reply ends the spinner.
		activity.hideProgress();
		ServerResultObj serverResultObj = (ServerResultObj) result;
		// A failure flagged as timed out asks the user to log in again. The timeout field may be
		// absent, hence the null check.
		if(serverResultObj.getsuccess().equals("false") && serverResultObj.gettimeout()!= null 
				&& serverResultObj.gettimeout().equals("true")){
			activity.showLoginPrompt();
		} else {
			// Every other reply shows the server message. Only a success of "true" sets isExist.
			if(serverResultObj.getsuccess().equals("true")){
				bicycle.setisExist(true);
			}
			Toast.makeText(activity.context2, serverResultObj.getmessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
}

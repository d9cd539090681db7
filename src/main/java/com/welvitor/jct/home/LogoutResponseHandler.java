/*
 * Handles the reply to the logout request. It reaches the left menu fragment through the chain
 * LogoutConfirmCallback, then LogoutClickListener, then LeftMenuFragment. When success is "true"
 * it rebuilds the menu items, hides the logout button, clears the stored user info and id, and
 * tells the navigation listener. Otherwise it shows the server message, and a failed request
 * changes nothing visible.
 */
package com.welvitor.jct.home;

import android.util.Log;
import android.view.View;

import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;

import java.util.ArrayList;

import org.apache.http.Header;

class LogoutResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {

	private LogoutConfirmCallback arg = null;
	
	public LogoutResponseHandler(LogoutConfirmCallback logoutConfirmCallback) {
		arg = logoutConfirmCallback;
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJson,
			Object errorResponse) {
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJson, Object response) {
		ServerResultObj resultObj = (ServerResultObj) response;
		if (resultObj.getsuccess().equals("true")) {
			ArrayList mItems = arg.clickListener.fragment.buildMenuItems();
			arg.clickListener.fragment.menuAdapter.setItems(mItems);
			arg.clickListener.fragment.logoutButton.setVisibility(View.GONE);
			// Setting all four profile fields and the user id to null is the logged-out state,
			// which the login handlers fill in again.
			AppPreferences.getInstance().saveUserInfo(null, null, null,
					null);
			AppPreferences.getInstance().setUserId(null);
			// The host is told last, after the menu and the stored session already show the
			// logout.
			arg.clickListener.fragment.navigationListener.onLogout();
		} else {
			DialogUtil.showAlertDialog(arg.clickListener.fragment.getActivity(), arg.clickListener.fragment
					.getString(R.string.title2), resultObj
					.getmessage(), arg.clickListener.fragment
					.getString(R.string.sure));
		}
	}
	/**
	 * Parses the body the same way as the login handlers, but into ServerResultObj, of which only
	 * success and message are read here.
	 */
	protected ServerResultObj parseResponse(String rawJson, boolean isFailure)
			throws Throwable {
		Log.d("Test", "arg0" + rawJson);
		ServerResultObj jsonObj = JsonParser.parse(rawJson,
				ServerResultObj.class);
		return jsonObj;
	}

}

/*
 * Handles the server reply to the username/password login started by SignInFragment.login. The
 * loopj handler calls parseResponse to turn the raw JSON into a LoginResultInfo, then calls
 * onSuccess or onFailure, and both first hide the progress indicator the fragment showed. A reply
 * whose success field is "true" stores the user's profile and id in AppPreferences and closes the
 * activity. Any other reply shows the server's message in an alert.
 */
package com.welvitor.jct.home;

import android.util.Log;

import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.http.resultobj.LoginResultInfo;

import org.apache.http.Header;

class LoginResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {

	private SignInFragment arg = null;
	
	public LoginResponseHandler(SignInFragment signInFragment) {
		this.arg = signInFragment;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJson,
			Object errorResponse) {
		arg.loadingListener.hideProgress();
		DialogUtil.showAlertDialog(arg.getActivity(), arg
				.getString(R.string.title2), arg
				.getString(R.string.login_failed), arg
				.getString(R.string.sure));
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJson, Object response) {
		arg.loadingListener.hideProgress();
		LoginResultInfo resultObj = (LoginResultInfo) response;
		// The flag arrives as text, so only the exact string "true" counts as a successful login.
		if (resultObj.getsuccess().equals("true")) {
			// The username fills both the first and the last slot. OauthResponseHandler puts the
			// social screen name in that last slot instead.
			AppPreferences.getInstance().saveUserInfo(
					resultObj.getresult()
							.getusername(),
							resultObj.getresult()
							.getphoneNumber(),
							resultObj.getresult().getemail(),
							resultObj.getresult()
							.getusername());
					AppPreferences
							.getInstance()
							.setUserId(
									resultObj.getresult()
											.getuserId());
					// Finishing the hosting activity ends the sign-in screen once the session is
					// stored.
					arg.getActivity().finish();
		} else {
			DialogUtil
					.showAlertDialog(arg.getActivity(),
							arg.getString(R.string.title2),
							resultObj.getmessage(),
							arg.getString(R.string.sure));
		}
	
	}
	/**
	 * The loopj handler calls this for both success and failure bodies, and the parsed object
	 * becomes the response or errorResponse argument, which onSuccess casts.
	 */
	protected LoginResultInfo parseResponse(String rawJson, boolean isFailure)
			throws Throwable {
		Log.d("Test", "arg0 login=" + rawJson);
		LoginResultInfo jsonObj = JsonParser.parse(rawJson,
				LoginResultInfo.class);
		return jsonObj;
	}

}

/*
 * Handles the registration reply: parseResponse turns the body into a ServerResultObj, and
 * onSuccess either shows the server's message or passes the name and hashed password to the host
 * via onOauthComplete.
 */
package com.welvitor.jct.home;

import android.util.Log;

import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class RegisterResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler{
	final RegisterFragment owner;
	private final String username;
	private final String password;
    RegisterResponseHandler(RegisterFragment outer,String username,String password){
    	owner = outer;
    	this.username = username;
    	this.password=password;
    }

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2, String temp,
			Object arg4) {
		// Failure only hides the progress indicator; no message is shown.
		owner.progressListener.hideProgress();
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2, Object arg3) {
		owner.progressListener.hideProgress();
		ServerResultObj result =(ServerResultObj) arg3;
		// Only the exact string "false" is treated as rejection; any other success value continues
		// to onOauthComplete.
		if(result.getsuccess().equals("false")){
			DialogUtil.showAlertDialog(owner.getActivity(), owner.getString(R.string.title2), result.getmessage(),
					owner.getString(R.string.sure));
		}
		else{
			owner.logInListener.onOauthComplete(username,password);
		}
		

	}

	protected ServerResultObj parseResponse(String arg0, boolean arg1)
			throws Throwable {
		// The raw response body is written to the debug log under the tag Test before parsing.
		Log.d("Test","arg0="+arg0);
		return  JsonParser.fromJson(arg0,ServerResultObj.class);
	}

}

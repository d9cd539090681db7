/*
 * Handles the password reset reply for RecoverPasswordFragment, hiding its progress indicator in
 * both outcomes and opening sign-in on success.
 */
package com.welvitor.jct.home;

import android.widget.Toast;

import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class ResetPasswordHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler{
	final RecoverPasswordFragment owner;
	ResetPasswordHandler(RecoverPasswordFragment outer){
		owner = outer;
	}
	

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2, String arg3,
			Object arg4) {
		owner.progressListener.hideProgress();
		// Transport failures show a fixed reset-failed message rather than server text.
		DialogUtil.showMessage(owner.getActivity(), owner.getString(R.string.reset_password_failed));
		}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2, Object arg3) {
		owner.progressListener.hideProgress();
		ServerResultObj result = (ServerResultObj) arg3;
		// Sign-in opens only when success is exactly "true"; the server message is toasted either
		// way.
		if(result.getsuccess().equals("true")){
			owner.logInListener.openSignIn();		
		}
		Toast.makeText(owner.getActivity(), result.getmessage(), Toast.LENGTH_LONG).show();
	}

	/**
	 * Parses the body into ServerResultObj, which onSuccess receives as its last argument.
	 */
	protected ServerResultObj parseResponse(String responseBody, boolean isFailure) throws Throwable{
		return  JsonParser.fromJson(responseBody,ServerResultObj.class);
	}

}

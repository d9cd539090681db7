/*
 * Handles the code request reply and stores it on RecoverPasswordFragment, where the next button
 * later compares the typed code with it.
 */
package com.welvitor.jct.home;

import android.util.Log;
import android.widget.Toast;

import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ValidationCodeObj;

import org.apache.http.Header;

class ValidationCodeHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler{
	final RecoverPasswordFragment owner;
	ValidationCodeHandler(RecoverPasswordFragment outer){
		owner = outer;
	}
	

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2, String arg3,
			Object arg4) {
		owner.progressListener.hideProgress();
		// Clearing the stored reply makes the next button report that no code was obtained.
		owner.validationCode=null;
		Toast.makeText(owner.getActivity(), R.string.code_failed, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2, Object arg3) {
		owner.progressListener.hideProgress();
		// The reply is stored before its success flag is checked, so any parsed reply replaces the
		// previous one.
		owner.validationCode = (ValidationCodeObj) arg3;
		if(owner.validationCode.getsuccess().equals("true")){
			Toast.makeText(owner.getActivity(),  R.string.code_success, Toast.LENGTH_LONG).show();
	}
		else {
			// A rejected request shows the server's own message instead of the fixed success text.
			Toast.makeText(owner.getActivity(), owner.validationCode.getmessage(), Toast.LENGTH_LONG).show();
	}
	}

	protected ValidationCodeObj parseResponse(String responseBody, boolean isFailure) throws Throwable{
		// the response carries the validation code, so its body is not logged
		Log.d("Test", "code response received");
		return  JsonParser.fromJson(responseBody,ValidationCodeObj.class);
	}

}

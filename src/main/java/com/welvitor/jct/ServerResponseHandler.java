/*
 * Handles the reply to the current-user query. The base handler parses the body into a
 * ServerResultObj, then passes that object to onSuccess or onFailure, which cast it and forward to
 * the typed hooks. When the server reports success as "false", the stored user info and user id
 * are cleared. Failures are ignored.
 */
package com.welvitor.jct;

import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;

import org.apache.http.Header;

class ServerResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {
	final YCTMainpage mainpage;
	ServerResponseHandler(YCTMainpage activity) {
		mainpage=activity;
	}
	@Override
	protected Object parseResponse(String responseBody, boolean isSuccess) throws Throwable {
		 return parseServerResult(responseBody, isSuccess);
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody, Object result) {
		 onSuccessResult(statusCode, headers, responseBody, (ServerResultObj)result);
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable th, String responseBody,
			Object content) {
		onFailureResult(statusCode, headers, th, responseBody, (ServerResultObj)content);
	}
	public void onFailureResult(int statusCode, Header[] headers, Throwable error, String responseString, ServerResultObj result) {
	}
	public void onSuccessResult(int statusCode, Header[] headers, String responseString, ServerResultObj result) {
        // The comparison is case-sensitive, so any value other than exactly "false" keeps the
        // stored login.
        if (result.getsuccess().equals("false")) {
            // 获取当前用户信息失败，清空登录信息。
			AppPreferences.getInstance().saveUserInfo(null, null, null, null);
			AppPreferences.getInstance().setUserId(null);
        }
	}
	/**
	 * The boolean flag is not read; every body is parsed with the same JSON mapping.
	 */
	protected ServerResultObj parseServerResult(String responseBody, boolean isFailure) throws Throwable {
		return JsonParser.fromJson(responseBody, ServerResultObj.class);
	}
}

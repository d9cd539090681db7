/*
 * Result callback of the logout confirmation dialog. onSuccess sends a request with no parameters
 * to api/logout.json, and LogoutResponseHandler handles the reply. onFailure does nothing.
 */
package com.welvitor.jct.home;

import com.welvitor.jct.config.ResultCallback;
import com.welvitor.jct.util.http.ApiClient;

class LogoutConfirmCallback implements ResultCallback {

	LogoutClickListener clickListener = null;
	
	public LogoutConfirmCallback(LogoutClickListener logoutClickListener) {
		clickListener = logoutClickListener;
	}
	@Override
	public void onSuccess(Object object) {
		ApiClient.queryUrlNoParams("api/logout.json",
				new LogoutResponseHandler(this));
	}
	@Override
	public void onFailure(Object object) {
		
	}
}

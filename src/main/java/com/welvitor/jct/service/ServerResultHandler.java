/*
 * Handles the reply to the add-to-favourites request for a ServiceActivity. The JSON body is
 * parsed into a ServerResultObj, and the progress view is hidden on either outcome. A reply that
 * marks a session timeout opens the login prompt, any other reply shows its message as a toast,
 * and a transport failure shows an alert dialog.
 */
package com.welvitor.jct.service;

import android.widget.Toast;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

/**
 * 添加收藏异步请求处理
 */
class ServerResultHandler extends BaseJsonHttpResponseHandler {
	final ServiceActivity activity;

	ServerResultHandler(final ServiceActivity context) {
		this.activity = context;
	}

	@Override
	protected Object parseResponse(String responseBody, boolean isFailure) throws Throwable {
		return parseResult(responseBody, isFailure);
	}

	@Override
	public void onFailure(final int arg0, final Header[] arg1, final Throwable arg2, final String arg3, final Object arg4) {
		this.activity.hideProgress();
		DialogUtil.showAlertDialog(this.activity, this.activity.getString(R.string.title2), this.activity.getString(R.string.collection_str1),
				this.activity.getString(R.string.sure));
	}

	@Override
	public void onSuccess(final int arg0, final Header[] arg1, final String arg2, final Object arg3) {
		// 请求成功，返回信息
		this.activity.hideProgress();
		final ServerResultObj result = (ServerResultObj) arg3;

		// Both fields are compared as literal strings. For example, success "false" with timeout
		// "true" opens the login prompt, while success "false" with timeout null falls through to
		// the toast.
		if ((result.getsuccess() != null) && (result.gettimeout() != null)
				&& (result.getsuccess().equals("false")) && (result.gettimeout().equals("true"))) {
			this.activity.showLoginPrompt();
		} else {
			// The duration 1 is Toast.LENGTH_LONG.
			Toast.makeText(this.activity, result.getmessage(), 1).show();
		}

	}

	protected ServerResultObj parseResult(final String responseBody, final boolean isFailure) throws Throwable {
		return JsonParser.fromJson(responseBody, ServerResultObj.class);
	}

}

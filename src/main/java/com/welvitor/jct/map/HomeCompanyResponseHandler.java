/*
 * Handles the HTTP reply to the map activity's save request. parseResponse turns the JSON body
 * into a DailyWorkResultInfo, and onFailure shows an alert dialog. onSuccess either shows the
 * server's message or saves the result locally and closes the activity with it.
 */
package com.welvitor.jct.map;

import android.app.Activity;
import android.content.Intent;

import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.resultobj.DailyWorkResultInfo;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class HomeCompanyResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {
	final MapCommonActivity activity;

	HomeCompanyResponseHandler(MapCommonActivity activity) {
		this.activity = activity;
	}

	protected Object parseResponse(String responseBody, boolean isFailure)
			throws Throwable {
		return parseResult(responseBody, isFailure);
	}

	public void onFailure(int statusCode, Header[] headers, Throwable error,
			String content, Object obj) {
		DialogUtil.showAlertDialog(activity.context5,
				activity.context5.getString(R.string.title2),
				activity.getString(R.string.message2),
				activity.getString(R.string.sure));
	}

	public void onSuccess(int statusCode, Header[] headers, String content,
			Object obj) {
		DailyWorkResultInfo info = (DailyWorkResultInfo) obj;
		// Only the exact text "false" counts as failure. Any other value takes the save path.
		if (info.getsuccess().equals("false")) {
			DialogUtil.showMessage(activity.context5, info.getmessage());
		} else {
			// The result is written through the home-company DAO before the activity closes. It is
			// also returned to the caller under the extra "home_company_data" together with
			// RESULT_OK.
			DatabaseManager.getInstance().getHomeCompanyDao().saveHomeCompany(info.getresult());
			Intent intent = new Intent();
			intent.putExtra("home_company_data", info.getresult());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	protected DailyWorkResultInfo parseResult(String responseBody,
			boolean isFailure) throws Throwable {
		// Both success and failure bodies are parsed as the same DailyWorkResultInfo type.
		return JsonParser.fromJson(
				responseBody, DailyWorkResultInfo.class);
	}

}

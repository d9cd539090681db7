/*
 * Handles the response to a keyword search for express service points. The JSON is parsed into an
 * ExpressServicesInfoResult, and the library dispatches to onSuccess or onFailure, which forward
 * it to the typed handlers. Both do nothing while the ExpressQuery screen is stopped. A result
 * with rows fills the keyword adapter and shows the map button; an empty result clears that
 * adapter, hides the button and shows an empty-result message. Keyword results are not paged.
 */
package com.welvitor.jct.express;

import android.view.View;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ExpressServicesInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class ExpressKeywordResponseHandler extends BaseJsonHttpResponseHandler{
	
	final ExpressQuery query;
	
	ExpressKeywordResponseHandler(ExpressQuery query) {
		this.query = query;
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
		return parseResult(rawJsonData, isFailure);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString, Object response) {
		handleSuccess(statusCode, headers, responseString, (ExpressServicesInfoResult) response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, Object response) {
		handleFailure(statusCode, headers, throwable, responseString, (ExpressServicesInfoResult) response);
	}

	public void handleFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseString, ExpressServicesInfoResult response) {
		if (!query.stopped) {
			query.hideProgress();
			// There is no refresh to complete here, because the keyword results sit in a plain
			// ListView.
			DialogUtil.showMessage(query, query.getString(R.string.no_network_message2));
		}
	}

	public void handleSuccess(int statusCode, Header[] headers,
			String responseString, ExpressServicesInfoResult response) {
		if (!query.stopped) {
			query.hideProgress();
			if (response.getrows() != null
					&& !response.getrows().isEmpty()) {
				// The returned rows replace the earlier results instead of being appended.
				query.keyServiceAdapter.setServices(response.getrows());
				query.mapButton.setVisibility(View.VISIBLE);
			} else {
				// Clearing the list also hides the map button, since there are no points to plot.
				query.keyServiceAdapter.setServices(null);
				query.mapButton.setVisibility(View.GONE);
				DialogUtil.showMessage(query, query.getString(R.string.express_info_empty));
			}
		}

	}

	protected ExpressServicesInfoResult parseResult(String rawJsonData,
			boolean isFailure) throws Throwable {
		return JsonParser.parse(rawJsonData, ExpressServicesInfoResult.class);
	}
	
}

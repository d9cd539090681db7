package com.welvitor.jct.tourism;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.TourismDetailResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

/**
 * Handles the detail request for one scenic spot. On success it stores the parsed spot in the
 * activity and asks the activity to bind the detail views.
 */
class TourismDetailHandler extends BaseJsonHttpResponseHandler {
	
	final TourismDetailActivity activity;
	
	TourismDetailHandler(TourismDetailActivity currentActivity) {
		activity = currentActivity;
	}

	// Response parsing hook of the HTTP handler
	@Override
	protected Object parseResponse(String responseBody, boolean isFailure) throws Throwable {
		return parseDetailResult(responseBody, isFailure);
	}

	// Success hook of the HTTP handler
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString, Object response) {
		// The cast matches the type parseResponse returns, so this forwards to the typed overload
		// below.
		onSuccess(statusCode, headers, responseString, (TourismDetailResult)response);
	}

	// Failure hook of the HTTP handler
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, Object response) {
		onFailure(statusCode, headers, throwable, responseString, (TourismDetailResult)response);
	}

	/**
	 * Any failure hides the progress indicator and shows the generic no-network message.
	 */
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, TourismDetailResult result) {
		activity.hideProgress();
		DialogUtil.showMessage(activity, activity.getString(R.string.no_network_message2));
	}

	public void onSuccess(int statusCode, Header[] headers, String responseString, TourismDetailResult result) {
		activity.hideProgress();
		// When the server reports no success, only the progress indicator is hidden and the detail
		// views stay unbound.
		if(result.getsuccess()){
			activity.tourismInfo = result.getscenic();
			activity.bindDetail();
		}
	}
	
	/**
	 * <p>Parses the response to a {@link TourismDetailResult} object
	 *
	 * @param responseBody Raw HTTP response body
	 * @return the new {@link TourismDetailResult} object
	 * @throws Throwable Various exceptions possible when creating or parsing new object
	 */
	protected TourismDetailResult parseDetailResult(String responseBody, boolean isFailure) throws Throwable {
		    // Failure bodies are parsed with the same class, so the failure hook also receives a
		    // TourismDetailResult.
		    return com.welvitor.jct.util.JsonParser.parse(responseBody, TourismDetailResult.class);
	}

}

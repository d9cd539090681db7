package com.welvitor.jct.tourism;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.TourismInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

/**
 * Feeds search results into the activity's keyAdapter. Each response replaces the items rather
 * than appending to them.
 */
class TourismRefreshHandler extends BaseJsonHttpResponseHandler {

	final TourismActivity activity;
	
	TourismRefreshHandler(TourismActivity currentActivity) {
		activity = currentActivity;
	}
	
	// Response parsing hook of the HTTP handler
	@Override
	protected Object parseResponse(String responseBody, boolean isFailure) throws Throwable {
		return parseTourismResult(responseBody, isFailure);
	}

	// Success hook of the HTTP handler
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString, Object response) {
		onSuccess(statusCode, headers, responseString, (TourismInfoResult)response);
	}

	// Failure hook of the HTTP handler
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, Object response) {
		onFailure(statusCode, headers, throwable, responseString, (TourismInfoResult)response);
	}

	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, TourismInfoResult result) {
		activity.hideProgress();
		// Clearing the items on failure stops results from an earlier query from staying on
		// screen.
		activity.keyAdapter.setItems(null);
		DialogUtil.showMessage(activity, activity.getString(R.string.no_network_message2));
	}

	public void onSuccess(int statusCode, Header[] headers, String responseString, TourismInfoResult result) {
		activity.hideProgress();
		if(result.getsuccess()){
		        // A zero total clears the list silently. Only a result that is not successful
		        // shows the server's message.
		        if(result.gettotal()!=0){
		        	        activity.keyAdapter.setItems(result.gettourist());
		        }else{
		        	        activity.keyAdapter.setItems(null);
		        }
	        }else{
	        	        activity.keyAdapter.setItems(null);
	        	        DialogUtil.showMessage(activity, result.getmessage());
	        }
	}

	/**
	 * <p>Parses the response to a {@link TourismInfoResult} object
	 *
	 * @param responseBody Raw HTTP response body
	 * @return the new {@link TourismInfoResult} object
	 * @throws Throwable Various exceptions possible when creating or parsing new object
	 */
	protected TourismInfoResult parseTourismResult(String responseBody, boolean isFailure) throws Throwable {
		    return com.welvitor.jct.util.JsonParser.parse(responseBody, TourismInfoResult.class);
	}


}

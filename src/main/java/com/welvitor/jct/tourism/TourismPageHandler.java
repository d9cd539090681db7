/*
 * Handles the paged list request for TourismActivity. The raw body is parsed into a
 * TourismInfoResult, and success or failure is routed to typed overloads. These update the
 * activity's shared tourismList, listAdapter, paging counter and pull-refresh list view. Page 1
 * replaces the list, later pages append to it, and a total of 0 clears it and shows a message.
 * Both outcomes hide the progress view and end the list's refresh state.
 */
package com.welvitor.jct.tourism;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.TourismInfo;
import com.welvitor.jct.util.http.resultobj.TourismInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class TourismPageHandler extends BaseJsonHttpResponseHandler {

	final TourismActivity activity;
	
	TourismPageHandler(TourismActivity currentActivity) {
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
		// The network message appears only when nothing is listed yet, so a failed load of a later
		// page keeps the existing rows without a dialog.
		if(activity.tourismList.isEmpty()){
			DialogUtil.showMessage(activity, activity.getString(R.string.no_network_message2));
		}
		// The refresh state is ended on failure too, so the pull indicator does not stay active.
		activity.listView.completeRefresh();
	}

	public void onSuccess(int statusCode, Header[] headers, String responseString, TourismInfoResult result) {
		activity.hideProgress();
		if(result.getsuccess()){
	        if(result.gettotal()!=0){
	            // Index 1 means a fresh load: the old rows are cleared before the new ones are
	            // added. Index 3 instead appends to the rows already loaded from pages 1 and 2.
	            if(activity.paging.getPageIndex()==1){
	                activity.tourismList.clear();
	                    for(TourismInfo tourism :result.gettourist()){
	                        activity.tourismList.add(tourism);
	                    }
	            }else{
	            	for(TourismInfo tourism :result.gettourist()){
	            		activity.tourismList.add(tourism);
	            	}
	            }
	        activity.listAdapter.notifyDataSetChanged();
	        }else{
	        	        // A total of 0 clears the list whatever the current page index is.
	        	        activity.tourismList.clear();
	        	        activity.listAdapter.notifyDataSetChanged();
	        	        DialogUtil.showMessage(activity, activity.getString(R.string.collection_str3));
	        }
		}
		// The index advances after every successful response, including ones with success false or
		// a total of 0, so the next request asks for the following page.
		activity.paging.addPageIndex();
		activity.listView.completeRefresh();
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

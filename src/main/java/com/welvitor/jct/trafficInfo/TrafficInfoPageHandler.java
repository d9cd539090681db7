/*
 * Applies the traffic info query response to TrafficInfoActivity, but only while the activity is
 * not stopped. Otherwise the result is dropped. A refresh (loadingMore true) inserts entries not
 * yet listed at the top, keeping their response order, and returns without advancing the page.
 * Otherwise page 1 replaces the list, later pages append, and the page index then advances. A
 * failed query that reports no entries on page 1 empties the list and shows a message.
 */
package com.welvitor.jct.trafficInfo;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.TrafficInfoInfo;
import com.welvitor.jct.util.http.resultobj.TrafficInfoInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

/**
 * Traffic info
 */
class TrafficInfoPageHandler extends BaseJsonHttpResponseHandler {

	final TrafficInfoActivity activity;
	
	TrafficInfoPageHandler(TrafficInfoActivity currentActivity) {
		activity = currentActivity;
	}

	// Response parsing hook of the HTTP handler
	@Override
	protected Object parseResponse(String responseBody, boolean isFailure) throws Throwable {
		return parseTrafficResult(responseBody, isFailure);
	}

	// Success hook of the HTTP handler
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString, Object response) {
		onSuccess(statusCode, headers, responseString, (TrafficInfoInfoResult)response);
	}

	// Failure hook of the HTTP handler
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, Object response) {
		onFailure(statusCode, headers, throwable, responseString, (TrafficInfoInfoResult)response);
	}
	
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, TrafficInfoInfoResult result) {
		// While stopped, the progress view and refresh state are left untouched as well.
		if (!activity.stopped) {
			activity.hideProgress();
			activity.listView.completeRefresh();
			DialogUtil.showMessage(activity, activity.getString(R.string.no_network_message2));
		}
	}

	public void onSuccess(int statusCode, Header[] headers, String responseString, TrafficInfoInfoResult result) {
		if (!activity.stopped) {
			activity.hideProgress();
			
			if (result.getsuccess()) {
				if(result.getatcs() != null && !result.getatcs().isEmpty()) {
					
					if (activity.loadingMore) {
						// Put entries not yet listed at the top
						int index = 0;
						for(TrafficInfoInfo trafficInfo:result.getatcs()){
							// Duplicates are detected through contains, which uses
							// TrafficInfoInfo's equals.
							if (!activity.infos.contains(trafficInfo)) {
								// For the response A, B, C with B already listed, A goes to
								// position 0 and C to 1, so the list starts A, C followed by the
								// old rows.
								activity.infos.add(index, trafficInfo);
								index++;
							}
				        }
						activity.loadingMore = false;
						// The adapter is updated only if at least one entry was inserted.
						if (index != 0) {
							activity.adapter.setTrafficInfos(activity.infos);
						}
						activity.listView.completeRefresh();
						// Returning here skips addPageIndex, so a refresh does not move the paging
						// position.
						return;
					} else {
						if (activity.pagingInfo.getPageIndex() == 1) {
							activity.infos.clear();
						}
					}
					
		        	for(TrafficInfoInfo trafficInfo:result.getatcs()){
		        		activity.infos.add(trafficInfo);
			        }
		        	activity.adapter.setTrafficInfos(activity.infos);
		        }
			} else {
				// A failure with entries, or one on a later page, changes nothing in the list but
				// still advances the page index below.
				if ((result.getatcs() == null || result.getatcs().isEmpty()) && activity.pagingInfo.getPageIndex() == 1) {
					activity.infos.clear();
					activity.adapter.setTrafficInfos(activity.infos);
					DialogUtil.showMessage(activity, activity.getString(R.string.traffic_info_empty));
				}
			}
			
			// A successful response with no entries also advances the index.
			activity.pagingInfo.addPageIndex();
			activity.listView.completeRefresh();
		}
	}
	
	/**
	 * <p>Parses the response to a {@link TrafficInfoInfoResult} object
	 *
	 * @param responseBody Raw HTTP response body
	 * @return the new {@link TrafficInfoInfoResult} object
	 * @throws Throwable Various exceptions possible when creating or parsing new object
	 */
	protected TrafficInfoInfoResult parseTrafficResult(String responseBody, boolean isFailure) throws Throwable {
		    return com.welvitor.jct.util.JsonParser.parse(responseBody, TrafficInfoInfoResult.class);
	}
}

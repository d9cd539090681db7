/*
 * Handles the nearby-station geosearch reply. The JSON body is parsed into a BicycleResultInfo and
 * stored on the activity, then either passed to a pile-position query or shown directly.
 */
package com.welvitor.jct.bicycle;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.resultobj.BicycleObj;
import com.welvitor.jct.util.http.resultobj.BicycleResultInfo;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class BicycleResultCallback extends BaseJsonHttpResponseHandler {
	final BicycleActivity activity;
	
	BicycleResultCallback(BicycleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected BicycleResultInfo parseResponse(String response, boolean isSuccess) throws Throwable {
    	BicycleResultInfo resultInfo = JsonParser.parse(response,BicycleResultInfo.class);
		return resultInfo;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, String response, Object result) {
		DialogUtil.showMessage(activity, activity.getString(R.string.no_network_message2));
		// Clearing searching lets the next request through after a failure.
		activity.searching = false;
		activity.hideProgress();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
		// Cleared first, so a new search can start whatever the result.
		activity.searching = false;
		activity.resultInfo = (BicycleResultInfo) result;
		if(activity.resultInfo.gettotal() > 0){
			// Joins every site code with a trailing comma, so codes A1 and B2 give "A1,B2,". Each
			// pile count is marked -1 until the query answers.
			StringBuilder bid = new StringBuilder();
			for(BicycleObj supervot : activity.resultInfo.getcontents()){
				bid.append(supervot.getbike_site_code() + ",");
				supervot.settotalPiles(-1);
			}
			ApiClient.queryBicyclePilePosition("api/bicycle/getBicycleTime.json", bid.toString(), new PilePositionCallback(activity));
		} else if (activity.resultInfo.getcontents() != null) {
			activity.showBicycles(activity.resultInfo);
		} else {
			activity.hideProgress();
		}
	}
	
}

/*
 * Handles the park search response. The body is parsed into ParkResultInfo. On success the routing
 * and searching flags are cleared and the result goes to the activity's showParkResults. On
 * failure searching is cleared, progress is hidden and a no-network message is shown.
 */
package com.welvitor.jct.park;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ParkResultInfo;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class ParkRequestCallback extends BaseJsonHttpResponseHandler {
	
    final ParkMainActivity activity;
    
    ParkRequestCallback(ParkMainActivity activity){
    	this.activity = activity;
    }

    @Override
    protected Object parseResponse(String arg0, boolean status) throws Throwable {
	return parseParkResult(arg0, status);
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, Throwable arg2, String arg3, Object arg4) {
	// routing is reset only on success, so after a failure it keeps its previous value.
	activity.searching = false;
	activity.hideProgress();
	DialogUtil.showMessage(activity.self, activity.getString(R.string.no_network_message2));
    }

    @Override
    public void onSuccess(int errorCode, Header[] arg1, String arg2, Object object) {
	activity.routing = false;
	activity.searching = false;

	ParkResultInfo parkResultInfo = (ParkResultInfo) object;

	// The cast holds because parseResponse always returns a ParkResultInfo.
	activity.showParkResults(parkResultInfo);
    }

    protected ParkResultInfo parseParkResult(String responseBody, boolean errorFlag) throws Throwable {
	// The boolean is the library's failure flag and is ignored here, so error bodies go through
	// the same JSON parse.
	return JsonParser.parse(responseBody, ParkResultInfo.class);
    }
}

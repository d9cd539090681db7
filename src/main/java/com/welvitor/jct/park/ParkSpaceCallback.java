/*
 * Merges a free-space response into the parks currently in the list. The body is parsed into
 * ParkSpaceResultInfo. On success each space entry is matched to the adapter's park with the same
 * code, that park's space text is set, and its map marker icon is redrawn. Failures are dropped,
 * so parks keep their previous values.
 */
package com.welvitor.jct.park;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.baidu.mapapi.map.Marker;
import com.welvitor.jct.park.adapter.ParkListAdapter;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ParkObj;
import com.welvitor.jct.util.http.resultobj.ParkSpaceObj;
import com.welvitor.jct.util.http.resultobj.ParkSpaceResultInfo;

import org.apache.http.Header;

class ParkSpaceCallback extends BaseJsonHttpResponseHandler {

    final ParkMainActivity activity;

    ParkSpaceCallback(ParkMainActivity activity) {
	this.activity = activity;
    }

    @Override
    protected Object parseResponse(String arg0, boolean status) throws Throwable {
	return parseParkSpaceResult(arg0, status);
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, Throwable arg2, String arg3, Object object) {
	/*
	 * Failures of the park space request are ignored.
	 */
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, String arg2, Object object) {
	// The adapter is read when the response arrives, so updates apply to whichever park list is
	// shown then.
	ParkListAdapter parkListAdapter = (ParkListAdapter) activity.parkListView.getAdapter();
	ParkSpaceResultInfo spaceResultInfo = (ParkSpaceResultInfo) object;

	
	// A missing data list means there is nothing to update.
	if (spaceResultInfo.getDATALIST() != null) {
	    for (ParkSpaceObj spaceObj : spaceResultInfo.getDATALIST()) {
		for (ParkObj parkObj : parkListAdapter.getParkList()) {
		    // Entries are matched by park_code against PARK_ID. The inner loop stops at the first
		    // match, and entries with no matching park are skipped. For example, an entry with
		    // PARK_ID P1 and 12 available spaces sets the P1 park's space to "12".
		    if (parkObj.getpark_code().equals(spaceObj.getPARK_ID())) {
			parkObj.setspace(spaceObj.getAVAILABLE_PARK_SPACE() + "");
			Marker marker = parkObj.getParkMarker();
			activity.markerFactory.refreshMarkerIcon(marker);
			break;
		    }
		}
	    }
	}
    }

    protected ParkSpaceResultInfo parseParkSpaceResult(String responseBody, boolean errorFlag) throws Throwable {
	return JsonParser.parse(responseBody, ParkSpaceResultInfo.class);
    }
}

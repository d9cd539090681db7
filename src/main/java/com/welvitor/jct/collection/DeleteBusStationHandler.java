/*
 * Response handler for deleting one collected bus station. It parses the reply as ServerResultObj
 * and hides the fragment's progress. It then either shows the server's message or removes the
 * station from the fragment by its collection id. Both callbacks return early once the fragment is
 * no longer added, because getActivity and getString need an attached fragment.
 */
package com.welvitor.jct.collection;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class DeleteBusStationHandler extends BaseJsonHttpResponseHandler {
	final CollectionBusStationFragment fragment;
	private final BusAndBikeCollectionInfo station;

	DeleteBusStationHandler(CollectionBusStationFragment fragment, BusAndBikeCollectionInfo station) {
		this.fragment = fragment;
		this.station = station;
	}

	@Override
	protected Object parseResponse(String s, boolean flag) throws Throwable {
		return JsonParser.parse(s, ServerResultObj.class);
	}

	@Override
	public void onFailure(int i, Header[] aheader, Throwable throwable,
			String s, Object obj) {
		if (!fragment.isAdded()) {
			return;
		}
		fragment.listener.hideProgress();
		DialogUtil.showMessage(fragment.getActivity(),
				fragment.getString(R.string.no_network_message2));
	}

	@Override
	public void onSuccess(int i, Header[] aheader, String s, Object obj) {
		if (!fragment.isAdded()) {
			return;
		}
		fragment.listener.hideProgress();
		ServerResultObj result = (ServerResultObj) obj;
		// Only the exact string "false" counts as a refusal; any other value removes the station
		// locally.
		if (result.getsuccess().equals("false")) {
			DialogUtil.showMessage(fragment.getActivity(), result.getmessage());
		} else {
			// Uses the station captured at construction, not data from the reply.
			fragment.removeStation(station.getcoltStaId());
		}
	}

}

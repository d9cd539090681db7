/*
 * Handles the reply to the favourite-stations request started by CollectionBusStationFragment. On
 * success it replaces the fragment's station list and pushes it to the adapter. A timeout reply
 * asks the host to prompt for login, and any other failure shows a message. Every path first hides
 * progress and ends the pull-to-refresh.
 */
package com.welvitor.jct.collection;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class BusStationListHandler extends BaseJsonHttpResponseHandler {
	final CollectionBusStationFragment fragment;

	BusStationListHandler(CollectionBusStationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object parseResponse(String s, boolean flag) throws Throwable {
		return JsonParser.parse(s, BusAndBikeCollectionInfoResult.class);
	}

	@Override
	public void onFailure(int i, Header[] aheader, Throwable throwable,
			String s, Object obj) {
		// Ignores replies that arrive after the fragment has stopped, when its views and activity
		// may be gone.
		if (fragment.stopped)
			return;
		fragment.listener.hideProgress();
		fragment.listView.completeRefresh();
		DialogUtil.showMessage(fragment.getActivity(),
				fragment.getString(R.string.no_network_message2));
	}

	@Override
	public void onSuccess(int i, Header[] aheader, String s, Object obj) {
		if (fragment.stopped)
			return;
		fragment.listener.hideProgress();
		fragment.listView.completeRefresh();
		BusAndBikeCollectionInfoResult result = (BusAndBikeCollectionInfoResult) obj;

		// success and timeout are compared as strings, so only the exact text "true" counts.
		if ("true".equals(result.getsuccess())) {
			// Clears and refills in place because the adapter and fragment share this list object.
			fragment.stations.clear();
			if (result.getresult() != null) {
				fragment.stations.addAll(result.getresult());
			}
			fragment.adapter.setData(fragment.stations);
			// An empty but successful result still refreshes the list and then tells the user
			// there are no favourites.
			if (fragment.stations.isEmpty()) {
				DialogUtil.showMessage(fragment.getActivity(), fragment.getString(R.string.collection_str3));
			}
		} else if ("true".equals(result.gettimeout())) {
			// token is invalid
			fragment.listener.showLoginPrompt();
		} else {
			DialogUtil.showMessage(fragment.getActivity(), result.getmessage());
		}
	}

}

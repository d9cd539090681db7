/*
 * Applies one page of saved roads from the server to CollectionRoadFragment. Once the fragment has
 * stopped, both callbacks return at once. Otherwise they hide progress and end the list's refresh
 * state, and a failure also shows a network message.
 */
package com.welvitor.jct.collection;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;
import com.welvitor.jct.util.http.resultobj.RoadsResultInfo;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class RoadListHandler extends BaseJsonHttpResponseHandler {
	final CollectionRoadFragment fragment;

	RoadListHandler(CollectionRoadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object parseResponse(String s, boolean flag) throws Throwable {
		return parseRoadList(s, flag);
	}

	protected RoadsResultInfo parseRoadList(String result, boolean isFail)
			throws Throwable {
		RoadsResultInfo resultInfo = JsonParser
				.parse(result, RoadsResultInfo.class);

		return resultInfo;
	}

	@Override
	public void onFailure(int i, Header[] aheader, Throwable throwable,
			String s, Object obj) {
		if (fragment.stopped)
			return;
		fragment.listener.hideProgress();
		fragment.listView.completeRefresh();
		DialogUtil.showMessage(fragment.getActivity(),
				fragment.getString(R.string.no_network_message2));
	}

	@Override
	public void onSuccess(int i, Header[] aheader, String s,
			Object obj) {
		if (fragment.stopped)
			return;
		fragment.listener.hideProgress();
		RoadsResultInfo result = (RoadsResultInfo) obj;

		// A non-null success field marks an error reply: with timeout "true" it prompts for login
		// and returns before paging moves, and other errors skip the list update. Only a reply
		// without a success field is read as rows.
		if (result.getsuccess() != null) {
			if (result.getsuccess().equals("false")) {
				if (result.gettimeout().equals("true")) {
					// token is invalid
					fragment.listener.showLoginPrompt();
					return;
				}
			}
		} else {

			if (!result.getdataGridData().getrows().isEmpty()) {
				// Page 1 replaces the roads and later pages append: 20 rows on page 1 followed by
				// 15 on page 2 give 35 roads.
				if (fragment.paging.getPageIndex() == 1) {
					fragment.roads.clear();
					for (HomeCompanyObj road : result.getdataGridData()
							.getrows()) {
						fragment.roads.add(road);
					}
				} else {
					for (HomeCompanyObj road : result.getdataGridData()
							.getrows()) {
						fragment.roads.add(road);
					}

				}
				fragment.adapter.setData(fragment.roads);
			} else {
				// An empty first page clears the roads and shows the collection_str3 message; an
				// empty later page keeps the list as it is.
				if (fragment.paging.getPageIndex() == 1) {
					fragment.roads.clear();
					fragment.adapter.setData(fragment.roads);
					DialogUtil.showMessage(fragment.getActivity(), fragment.getString(R.string.collection_str3));
				}
			}
		}
		// Advanced after every applied reply, empty ones included, so the next load-more requests
		// the following page.
		fragment.paging.addPageIndex();
		fragment.listView.completeRefresh();

	}

}

/*
 * Applies one page of saved points from the server to CollectionPointFragment. Once the fragment
 * has stopped, both callbacks return at once. Otherwise they hide progress and end the list's
 * refresh state, and a failure also shows a network message.
 */
package com.welvitor.jct.collection;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ServPosObj;
import com.welvitor.jct.util.http.resultobj.ServPosResultInfo;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class PointListHandler extends BaseJsonHttpResponseHandler {
	final CollectionPointFragment fragment;

	PointListHandler(CollectionPointFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object parseResponse(String s, boolean flag) throws Throwable {
		return parsePointList(s, flag);
	}

	protected ServPosResultInfo parsePointList(String result, boolean isFail)
			throws Throwable {
		ServPosResultInfo resultInfo = JsonParser.parse(
				result, ServPosResultInfo.class);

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
	public void onSuccess(int i, Header[] aheader, String s, Object obj) {
		if (fragment.stopped)
			return;
		fragment.listener.hideProgress();
		ServPosResultInfo result = (ServPosResultInfo) obj;

		// A non-null success field marks an error reply: with timeout "true" it prompts for login
		// and returns before paging moves, and other errors fall through without touching the
		// list. Only a reply without a success field is read as data.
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
				// Page 1 replaces the list and later pages append: 20 rows on page 1 followed by
				// 20 on page 2 give 40 points.
				if (fragment.paging.getPageIndex() == 1) {
					fragment.points.clear();
					for (ServPosObj point : result.getdataGridData()
							.getrows()) {
						fragment.points.add(point);
					}
				} else {
					for (ServPosObj point : result.getdataGridData()
							.getrows()) {
						fragment.points.add(point);
					}

				}
				fragment.adapter.setData(fragment.points);
			} else {
				// An empty first page empties the list and shows the collection_str3 message; an
				// empty later page leaves the list unchanged.
				if (fragment.paging.getPageIndex() == 1) {
					fragment.points.clear();
					fragment.adapter.setData(fragment.points);
					DialogUtil.showMessage(fragment.getActivity(), fragment.getString(R.string.collection_str3));
				}
			}
		}
		// The index advances after every reply that gets this far, empty pages included, so each
		// load-more asks for the page after the last one received.
		fragment.paging.addPageIndex();
		fragment.listView.completeRefresh();

	}

}

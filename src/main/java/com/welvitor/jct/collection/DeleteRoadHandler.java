/*
 * Handles the server's answer to a road deletion for CollectionRoadFragment. The body is parsed
 * into a ServerResultObj, and onSuccess then either shows the server's message or removes the road
 * from the fragment's list. Both callbacks hide the progress view; a failure shows nothing more.
 */
package com.welvitor.jct.collection;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class DeleteRoadHandler extends BaseJsonHttpResponseHandler {
	final CollectionRoadFragment fragment;
	/**
	 * Kept for onSuccess; its collection id selects the row that removeRoad drops.
	 */
	private final HomeCompanyObj road;

	DeleteRoadHandler(CollectionRoadFragment fragment,HomeCompanyObj road) {
		this.fragment = fragment;
		this.road=road;
	}

	@Override
	protected Object parseResponse(String s, boolean flag) throws Throwable {
		return parseDeleteRoadResult(s, flag);
	}

	protected ServerResultObj parseDeleteRoadResult(String result, boolean isFail)
			throws Throwable {
		ServerResultObj resultInfo = JsonParser
				.parse(result, ServerResultObj.class);

		return resultInfo;
	}

	@Override
	public void onFailure(int i, Header[] aheader, Throwable throwable,
			String s, Object obj) {
		fragment.listener.hideProgress();
	}

	@Override
	public void onSuccess(int i, Header[] aheader, String s,
			Object obj) {
		fragment.listener.hideProgress();
		ServerResultObj result = (ServerResultObj) obj;
		// Only the literal "false" keeps the road and shows the server's message; any other
		// success value removes it from the list.
		if(result.getsuccess().equals("false")){
			DialogUtil.showMessage(fragment.getActivity(),result.getmessage());
		} else{
			fragment.removeRoad(road.getcoltRoadId());
		}

	}

}

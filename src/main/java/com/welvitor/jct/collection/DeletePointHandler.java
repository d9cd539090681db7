/*
 * Handles the server's answer to a point deletion for CollectionPointFragment. The body is parsed
 * into a ServerResultObj, and onSuccess then either shows the server's message or removes the
 * point from the fragment's list. Both callbacks hide the progress view; a failure shows nothing
 * more.
 */
package com.welvitor.jct.collection;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ServPosObj;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class DeletePointHandler extends BaseJsonHttpResponseHandler{
	final CollectionPointFragment fragment;
	/**
	 * Kept for onSuccess; its collection id selects the row that removePoint drops.
	 */
	private final ServPosObj point;
	DeletePointHandler(CollectionPointFragment fragment,ServPosObj point){
		this.fragment=fragment;
		this.point=point;
	}
	@Override
	protected Object parseResponse(String s, boolean flag) throws Throwable {
		return parseDeletePointResult(s, flag);
	}
	protected ServerResultObj parseDeletePointResult(String result, boolean isFail)throws Throwable {
		ServerResultObj deleteResult = JsonParser.parse(
				result, ServerResultObj.class);
		return deleteResult;
	}
	@Override
	public void onFailure(int i, Header[] aheader, Throwable throwable,
			String s, Object obj) {
		fragment.listener.hideProgress();	
	}
	@Override
	public void onSuccess(int i, Header[] aheader, String s, Object obj) {
		fragment.listener.hideProgress();
		ServerResultObj result=(ServerResultObj)obj;
		// Only the literal "false" keeps the row and shows the server's message; any other success
		// value removes it locally.
		if(result.getsuccess().equals("false")){
			DialogUtil.showMessage(fragment.getActivity(),result.getmessage());
		} else {
			fragment.removePoint(point.getcoltServPosId());
		}
	}

}

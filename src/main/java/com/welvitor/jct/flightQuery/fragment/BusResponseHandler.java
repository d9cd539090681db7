package com.welvitor.jct.flightQuery.fragment;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.FlightBusInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class BusResponseHandler extends BaseJsonHttpResponseHandler {
	final FlightBusFragment fragment;

	BusResponseHandler(FlightBusFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Object parseResponse(String paramString, boolean paramBoolean)
			throws Throwable {
		return parseBody(paramString, paramBoolean);
	}

	@Override
	public void onSuccess(int paramInt, Header[] paramArrayOfHeader,
			String paramString, Object paramObject) {
		handleSuccess(paramInt, paramArrayOfHeader, paramString,
				(FlightBusInfoResult) paramObject);
	}

	@Override
	public void onFailure(int paramInt, Header[] paramArrayOfHeader,
			Throwable paramThrowable, String paramString, Object paramObject) {
		handleFailure(paramInt, paramArrayOfHeader, paramThrowable,
				paramString, (FlightBusInfoResult) paramObject);
	}

	public void handleFailure(int paramInt, Header[] paramArrayOfHeader,
			Throwable paramThrowable, String paramString,
			FlightBusInfoResult paramT) {
		fragment.progressListener.hideProgress();
		if (!fragment.isAdded()) {
			return;
		}
		DialogUtil.showMessage(fragment.getActivity(),
				fragment.getString(R.string.no_network_message2));
	}

	public void handleSuccess(int paramInt, Header[] paramArrayOfHeader,
			String paramString, FlightBusInfoResult paramT) {
		fragment.progressListener.hideProgress();
		if (paramT.getsuccess()) {
			if (paramT.getairportBusList() != null) {
				fragment.busAdapter.setBuses(paramT.getairportBusList());
			}
		} else {
			DialogUtil.showMessage(fragment.getActivity(), paramT.getmessage());
		}
	}

	protected FlightBusInfoResult parseBody(String paramString,
			boolean paramBoolean) throws Throwable {
		return JsonParser.parse(paramString,
				FlightBusInfoResult.class);
	}
}

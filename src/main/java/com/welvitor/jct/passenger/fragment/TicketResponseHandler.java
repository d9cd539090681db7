/*
 * Handles the ticket query reply. parseResponse maps the JSON body to PassengerTicketInfoResult,
 * and the Object-typed callbacks cast it and forward to typed overloads. Both paths hide the
 * fragment's progress indicator. A successful reply's line list is saved in the host and pushed
 * into the fragment's adapter. A false success flag or a failed request shows a message dialog.
 */
package com.welvitor.jct.passenger.fragment;

import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.PassengerTicketInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class TicketResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {

	final TicketFragment fragment;
	
	TicketResponseHandler(TicketFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected Object parseResponse(String response, boolean isJsonStreamer) throws Throwable {
		return parseTicketResult(response, isJsonStreamer);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString, Object result) {
		onSuccess(statusCode, headers, responseString, (PassengerTicketInfoResult) result);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable arg2, String arg3, Object result) {
		onFailure(statusCode, headers, arg2, arg3, (PassengerTicketInfoResult) result);
	}
	
	protected PassengerTicketInfoResult parseTicketResult(String response,
			boolean isJsonStreamer) throws Throwable {
		return JsonParser.parse(response, PassengerTicketInfoResult.class);
	}
	
	public void onFailure(int statusCode, Header[] headers, Throwable arg2,
			String arg3, PassengerTicketInfoResult ticketInfoResult) {
		fragment.progressListener.hideProgress();
		// Failures show a fixed network message and ignore the status and the parsed result.
		DialogUtil.showMessage(fragment.getActivity(), fragment.getString(R.string.no_network_message2));
	}

	public void onSuccess(int statusCode, Header[] headers, String responseString,
			PassengerTicketInfoResult ticketInfoResult) {
		fragment.progressListener.hideProgress();
		
		if(ticketInfoResult.getsuccess()) {
			// The same list goes to both the host and the adapter, so the host still has it when
			// the fragment's view is rebuilt.
			fragment.listener.setTicketInfos(ticketInfoResult.gettransportLines());
			fragment.ticketAdapter.setTickets(ticketInfoResult.gettransportLines());
		}
		else {
			DialogUtil.showMessage(fragment.getActivity(), ticketInfoResult.getmessage());
		}
		
	}
}

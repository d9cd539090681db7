/*
 * Lists ticket results in a ListView whose adapter starts from the ticket list kept by the host
 * activity, so returning to this fragment shows the last results. requestTickets shows progress
 * and sends a query. TicketResponseHandler then stores the new list in the host and in this
 * adapter. The host must implement both ProgressViewListener and TicketFilterHost.
 */
package com.welvitor.jct.passenger.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.passenger.TicketFilterHost;
import com.welvitor.jct.passenger.adapter.PassengerTicketAdapter;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PassengerTicketRequestParameters;

public class TicketFragment extends BaseFragment {

	/**
	 * Package-private so TicketResponseHandler can hide progress, store results in the host and
	 * refresh ticketAdapter.
	 */
	ProgressViewListener progressListener;
	TicketFilterHost listener;
	
	PassengerTicketAdapter ticketAdapter;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			progressListener = (ProgressViewListener) activity;
			listener = (TicketFilterHost) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement ProgressViewListener");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.passenger_ticket_fragment, null);
		
		initView(view);
		
		return view;
	}
	
	public void loadContent() {
		
	}
	
	@Override
	public void initListeners() {
		
	}
	
	@Override
	public void initView(View view) {
		ListView listView = (ListView) view.findViewById(R.id.passenger_list_view);
		// Built from the host's current list, which may be null; in that case the adapter reports
		// zero rows.
		ticketAdapter = new PassengerTicketAdapter(getActivity(), listener.getTicketInfos());
		listView.setAdapter(ticketAdapter);
		
		// Also resets the host's title each time the view is created.
		listener.resetTitle();
	}
	
	public void onShow() {
		
	}
	
	public void onHide() {
		
	}
	
	public void onClear() {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * ticketAdapter must already exist before the reply reaches TicketResponseHandler, which means
	 * onCreateView must have run.
	 */
	public void requestTickets(String netId, String startSta, String endSta) {
		progressListener.showProgress();
		PassengerTicketRequestParameters parameters = new PassengerTicketRequestParameters(netId, startSta, endSta);
		ApiClient.queryPassengerTicket(parameters, new TicketResponseHandler(this));
	}
	
	
}

/*
 * Lists airport buses. When its view is created, it installs an empty FlightBusAdapter and a row
 * click listener, then starts the bus request at once. BusResponseHandler later hides the progress
 * indicator and pushes the result into the adapter. The host activity must implement
 * ProgressViewListener, and onAttach enforces this by rethrowing the failed cast with a message.
 */
package com.welvitor.jct.flightQuery.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.flightQuery.adapter.FlightBusAdapter;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.util.http.ApiClient;

/**
 * 航空大巴
 * 
 */
public class FlightBusFragment extends BaseFragment {
	private ListView busList;
	/**
	 * Package-visible so that BusResponseHandler can replace the adapter's list when the reply
	 * arrives.
	 */
	FlightBusAdapter busAdapter;
	/**
	 * Set in onAttach, and shown by loadBuses before the request. Both handler outcomes hide it
	 * again.
	 */
	ProgressViewListener progressListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			progressListener = (ProgressViewListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement progressViewListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightquery_bus_layout,
				container, false);
		busList = (ListView) view.findViewById(R.id.flightquery_list_bus);
		// initAdapter must run before initData, because the handler for the request writes into
		// busAdapter.
		initAdapter();
		initData();
		return view;
	}

	@Override
	public void initData() {
		loadBuses();
	}

	public void initAdapter() {
		busAdapter = new FlightBusAdapter(getActivity(), null);
		busList.setAdapter(busAdapter);
		busList.setOnItemClickListener(new BusItemClickListener(this));
	}

	@Override
	public void initView(View view) {
	}

	public void initListener() {
	}

	public void refreshView() {
	}

	public void releaseView() {
	}

	// 加载航空大巴
	private void loadBuses() {
		progressListener.showProgress();
		ApiClient.queryFlightBus("api/findAirportBus/AirportBusIno.json",
				new BusResponseHandler(this));
	}

}

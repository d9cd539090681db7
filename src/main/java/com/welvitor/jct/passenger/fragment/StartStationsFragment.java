/*
 * Shows the list of start stations fetched from the server. onCreateView finds the list view first
 * and only then starts the request, because StartStationsResponseHandler writes its adapter into
 * stationList when the reply arrives. The host must implement ProgressViewListener. The spinner is
 * shown here and hidden by the handler on both success and failure.
 */
package com.welvitor.jct.passenger.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PassengerStartStationsRequestParameters;

public class StartStationsFragment extends BaseFragment {

	/**
	 * Both fields are package-private so StartStationsResponseHandler can hide the progress
	 * indicator and set the list adapter.
	 */
	ProgressViewListener progressListener;
	
	ListView stationList;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			progressListener = (ProgressViewListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement moreListener");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.passenger_start_stations_fragment, null);
		initView(view);
		loadContent();
		
		return view;
	}
	
	public void loadContent() {
		Log.d("Test", "startStation initContent");
		progressListener.showProgress();
		PassengerStartStationsRequestParameters parameters  = 
				new PassengerStartStationsRequestParameters("B", null);
		// The call returns before the reply arrives; the handler keeps this fragment so it can
		// update it later.
		ApiClient.queryPassengerStartStations(parameters, new StartStationsResponseHandler(this));
	}
	
	@Override
	public void initListeners() {
		
	}
	
	@Override
	public void initView(View view) {
		stationList = (ListView) view.findViewById(R.id.passenger_stations_listview);
	}
	
	public void onShow() {
		
	}
	
	public void onHide() {
		
	}
	
	public void onClear() {
		
	}
}

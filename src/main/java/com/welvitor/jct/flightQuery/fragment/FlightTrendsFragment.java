/*
 * Shows flights at an airport in an expandable list, with one group per flight, in either arrival
 * or departure mode. onAttach sets state before the view exists: it requires a
 * ProgressViewListener host, starts in arrival mode and creates the FlightScheduleAdapter for
 * ScheduleResponseHandler to use. onCreateView finds the widgets, shows today's date and starts
 * the first query. onActivityCreated then attaches the adapter and sets up the depart/arrive
 * chooser. An airport picked through the spinner text comes back in onActivityResult and starts a
 * new query.
 */
package com.welvitor.jct.flightQuery.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.flightQuery.adapter.FlightScheduleAdapter;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.FlightQueryTrendsRequestParameters;
import com.welvitor.jct.util.view.MyChoose;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 航空动态
 * 
 */
public class FlightTrendsFragment extends BaseFragment{
	FlightScheduleAdapter trendsAdapter;
	ExpandableListView expandList;
	TextView countText;
	TextView stationText;
	private TextView timeText;
	private TextView spinnerText;
	/**
	 * When false, loadTrends sends arriveType "a"; when true, it sends departType "d". The chooser
	 * is also set to this value in initData.
	 */
	boolean useDepart;
	private String departType = "d";
	private String arriveType = "a";
	private MyChoose choose;
	private boolean firstLoad;
	ProgressViewListener progressListener;
	/**
	 * Created when the field is initialized, so each run of initData passes the same listener
	 * instance to the chooser.
	 */
	MyChoose.ChooseListener chooseListener = new FlightQueryChooseListener(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			progressListener = (ProgressViewListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement progressViewListener");
		}
		// Reset on every attach, so a re-attached fragment starts again in arrival mode and
		// queries when its view is next created.
		useDepart = false;
		firstLoad = true;
		// Created here rather than in onCreateView so that the same adapter survives view
		// recreation.
		trendsAdapter = new FlightScheduleAdapter(getActivity(), null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightquery_trends_layout, null);
		expandList = (ExpandableListView) view
				.findViewById(R.id.expandableListView);
		timeText = (TextView) view.findViewById(R.id.flight_trends_time);
		countText = (TextView) view.findViewById(R.id.flight_trends_count);
		stationText = (TextView) view.findViewById(R.id.flight_trends_station);
		spinnerText = (TextView) view.findViewById(R.id.flight_trends_spinner);
		choose = (MyChoose) view.findViewById(R.id.radio);
		spinnerText.setOnClickListener(new CityPickClickListener(this));
		// Shows the device's current date in yyyy/MM/dd form.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		timeText.setText(formatter.format(Calendar.getInstance().getTime()));
		// firstLoad is private and is only set, to true, in onAttach, so every view creation after
		// attach starts a query.
		if (firstLoad) {
			loadTrends();
		}
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 85 is the only one handled. The picked name becomes the spinner text and
		// the code becomes its tag, and loadTrends reads both.
		if ((requestCode == 85) && (resultCode == Activity.RESULT_OK) && (data != null)) {
			spinnerText.setText(data.getStringExtra("city_name"));
			spinnerText.setTag(data.getStringExtra("city_code"));
			loadTrends();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void initData() {
		// Runs from onActivityCreated, after onCreateView has found expandList and choose, so
		// neither is null here.
		expandList.setAdapter(this.trendsAdapter);
		expandList.setGroupIndicator(null);
		expandList.setDivider(null);
		expandList
				.setOnGroupExpandListener(new ExclusiveGroupExpandListener(this));
		choose.setTexts(getString(R.string.flightquery_depart), getString(R.string.flightquery_arrive));
		choose.setChoose(useDepart);
		choose.setChooseListener(chooseListener, 0);
	}

	@Override
	public void initView(View view) {
	}

	public void initListener() {
	}

	public void refreshView() {
	}

	public void initAdapter() {
	}

	public void releaseView() {
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	final void loadTrends() {
		progressListener.showProgress();
		// The spinner's displayed text selects the endpoint. Empty text sends a null filter to the
		// by-type endpoint. Otherwise, the tag and the text are joined with a comma for the
		// per-airport endpoint, so tag "X" with text "Y" gives "X,Y".
		String airportCode = this.spinnerText.getText().toString();
		if ("".equals(airportCode)) {
			airportCode = null;
		}
		FlightQueryTrendsRequestParameters parameters;
		if (airportCode != null) {
			parameters = new FlightQueryTrendsRequestParameters(
					"api/appDynamicFlight4Lz/findInOutPortInfo4Lz.json",
					useDepart ? departType : arriveType, this.spinnerText
							.getTag() + "," + airportCode);
		} else {
			parameters = new FlightQueryTrendsRequestParameters(
					"api/appDynamicFlight4Lz/findInOutPortByType4Lz.json",
					useDepart ? departType : arriveType, null);
		}

		ApiClient.queryFlightTrends(parameters, new ScheduleResponseHandler(
				this));
	}
}

/*
 * Builds a filter panel with two radio groups. The time group is fixed in the layout, and the
 * station group is filled at runtime with a total-station entry followed by each station name the
 * host activity supplies. The host is cast to TicketFilterHost in onAttach. The fragment then uses
 * it to read station names, and the two listener classes use it to receive the chosen filter
 * values. onAttach runs before onCreateView in the fragment lifecycle, so listener is set when
 * initView reads it.
 */
package com.welvitor.jct.passenger.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.passenger.TicketFilterHost;

public class FilterFragment extends BaseFragment  {

	/**
	 * Host activity set in onAttach; it is package-private so TimeFilterListener and
	 * StationFilterListener can reach it.
	 */
	TicketFilterHost listener;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (TicketFilterHost) activity;
		}catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement LogInListener");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.passenger_filter_fragment, null);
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
		RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.filter_time_radiogroup);
		radioGroup.setOnCheckedChangeListener(new TimeFilterListener(this));
		
		RadioGroup stationGroup = (RadioGroup) view.findViewById(R.id.filter_station_radiogroup);
		// The total-station entry comes first. StationFilterListener compares against the same
		// string and sends null instead of a name.
		addRadioButton(stationGroup, getString(R.string.total_station));
		// The host's station names are read twice here; a null result adds only the total-station
		// entry.
		if(listener.getStationNames() != null)
		for(String name : listener.getStationNames()) {
			addRadioButton(stationGroup, name);
		}
		stationGroup.setOnCheckedChangeListener(new StationFilterListener(this));
	}
	
	private void addRadioButton(RadioGroup radioGroup, String text) {
		RadioButton radioButton = new RadioButton(getActivity());
		radioButton.setButtonDrawable(R.drawable.radio_button_bg);
		radioButton.setText(text);
		radioButton.setTextSize(18);
		radioButton.setPadding(50, 0, 0, 0);
		radioButton.setTextColor(Color.BLACK);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = 20;
		radioGroup.addView(radioButton, params);
		// A one-pixel, full-width divider follows every button, so the group holds two child views
		// for each entry.
		View split = new View(getActivity());
		split.setBackgroundColor(Color.parseColor("#f1f1f1"));
		RadioGroup.LayoutParams splitParams = new RadioGroup.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		radioGroup.addView(split, splitParams);
	}
	
	public void onShow() {
		
	}
	
	public void onHide() {
		
	}
	
	public void onClear() {
		
	}

}

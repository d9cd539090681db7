/*
 * Switches the fragment between two query modes from a two-option chooser: each choice sets
 * useDepart, reloads the trends and relabels the station field.
 */
package com.welvitor.jct.flightQuery.fragment;

import com.welvitor.jct.R;
import com.welvitor.jct.util.view.MyChoose;

class FlightQueryChooseListener implements MyChoose.ChooseListener {


	final FlightTrendsFragment fragment;
	FlightQueryChooseListener(FlightTrendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFirstOptionChecked(int index) {
		fragment.useDepart = true;
		
		// useDepart is set before loadTrends so the reload, and the adapter binding in the
		// response handler, see the new mode.
		fragment.loadTrends();
		fragment.stationText.setText(fragment.getResources().getString(R.string.flightqueryinfo_end));
	}

	@Override
	public void onSecondOptionChecked(int index) {
		fragment.useDepart = false;
		
		fragment.loadTrends();
		fragment.stationText.setText(fragment.getResources().getString(R.string.flightqueryinfo_start));
	}

}

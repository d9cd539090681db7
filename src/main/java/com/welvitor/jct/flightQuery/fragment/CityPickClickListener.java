/*
 * Click handler that opens the city list screen from the trends fragment.
 */
package com.welvitor.jct.flightQuery.fragment;

import android.content.Intent;
import android.view.View;

import com.welvitor.jct.flightQuery.FlightQueryCityList;

class CityPickClickListener implements View.OnClickListener {


	final FlightTrendsFragment fragment;
	CityPickClickListener(FlightTrendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent flightQueryCityListIntent = new Intent(fragment.getActivity(), FlightQueryCityList.class);
		// Started from the fragment, not its activity, so the result for request code 85 reaches
		// the fragment's own onActivityResult.
		fragment.startActivityForResult(flightQueryCityListIntent, 85);
	}

}

/*
 * Routes taps on the rows built by FlightTimeFragment, using their Integer tags. The city rows
 * open FlightQueryCityList for a result under request code 1 or 2, which the fragment maps back to
 * the start or end row. The date row opens the picker with its current text.
 */
package com.welvitor.jct.flightQuery.fragment;

import android.content.Intent;
import android.view.View;

import com.welvitor.jct.flightQuery.FlightQueryCityList;

class CityClickListener implements View.OnClickListener {
	final FlightTimeFragment fragment;

	CityClickListener(FlightTimeFragment flighttimefragment) {
		fragment = flighttimefragment;
	}

	@Override
	public void onClick(View view) {
		// Relies on addItem storing a boxed Integer. A tag that matches none of the three fields
		// does nothing.
		int tag = (Integer) view.getTag();
		if (tag == fragment.startCityTag) {
			Intent intent = new Intent(fragment.getActivity(),
					FlightQueryCityList.class);
			fragment.startActivityForResult(intent, 1);
		} else if (tag == fragment.endCityTag) {
			Intent intent = new Intent(fragment.getActivity(),
					FlightQueryCityList.class);
			fragment.startActivityForResult(intent, 2);
		} else if (tag == fragment.dateTag) {
			fragment.dateHelper.showDatePicker(fragment.getDateTextView()
					.getText().toString());
		}
	}
}

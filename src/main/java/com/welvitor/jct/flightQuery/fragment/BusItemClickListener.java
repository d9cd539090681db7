/*
 * Opens the bus detail screen for a tapped row. The clicked FlightBusInfo is read back through the
 * list's adapter and passed to FlightQueryBusDetail as a Parcelable extra under the key
 * "bus_info".
 */
package com.welvitor.jct.flightQuery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.flightQuery.FlightQueryBusDetail;
import com.welvitor.jct.util.http.resultobj.FlightBusInfo;

class BusItemClickListener implements AdapterView.OnItemClickListener {
	final FlightBusFragment fragment;

	BusItemClickListener(FlightBusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		// getItemAtPosition asks the list's adapter, so this cast holds because
		// FlightBusFragment's list uses FlightBusAdapter.
		FlightBusInfo Busjson = (FlightBusInfo) adapterview
				.getItemAtPosition(i);
		Bundle bundle = new Bundle();
		bundle.putParcelable("bus_info", Busjson);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(fragment.getActivity(), FlightQueryBusDetail.class);
		fragment.startActivity(intent);
	}
}

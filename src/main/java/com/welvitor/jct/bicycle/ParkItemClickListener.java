/*
 * Opens a station's info on the map when it is chosen from the popup list.
 */
package com.welvitor.jct.bicycle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welvitor.jct.util.http.resultobj.BicycleObj;

class ParkItemClickListener implements AdapterView.OnItemClickListener {
	final BicycleActivity activity;
	
	ParkItemClickListener(BicycleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		ListView lv = (ListView) adapterView;
		// Rows are the BicycleObj items handed to BicycleListAdapter in showBicycles, which set
		// their pt. The popup closes before the info is shown.
		BicycleObj bicycle = (BicycleObj) lv.getItemAtPosition(position);
		activity.parkPopup.dismiss();
		activity.overlayManager.showBicycleInfo(bicycle.getpt());
	}
}

/*
 * On click, centres the search on the user's own position. With no known position it only warns
 * and closes the address popup. Otherwise it fills the search box, pans the map, starts a nearby
 * park search and sets the input button to its non-empty state.
 */
package com.welvitor.jct.park;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.welvitor.jct.R;

class LocateButtonClickListener implements View.OnClickListener{

	final ParkMainActivity  activity;
	
	LocateButtonClickListener(ParkMainActivity activity){
		this.activity= activity;
	}
	
	 @Override
	    public void onClick(View v) {

		// A null myLocation means no position is known yet, so there is nothing to search around.
		if (activity.myLocation == null) {
			Toast.makeText(activity.context, activity.getString(R.string.toast_message4), Toast.LENGTH_LONG).show();
			activity.addressPopup.dismiss();
			activity.addressPopup = null;
		} else {
			String address = activity.getString(R.string.hint_info1);
			activity.searchInput.setText(address);
			// Puts the cursor after the inserted text.
			activity.searchInput.setSelection(activity.searchInput.length());

			activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(activity.myLocation));
			activity.showProgress();
			activity.searchParksAround(activity.myLocation);
			// These flags match what LocationMessageHandler sets after a fix: park list popup off,
			// button icon 008 and ready false.
			activity.showParkList = false;

			activity.inputButton.setBackgroundResource(R.drawable.icon_bus_008);
			activity.ready = false;
			activity.addressPopup.dismiss();
			activity.addressPopup = null;

		}

	}

}

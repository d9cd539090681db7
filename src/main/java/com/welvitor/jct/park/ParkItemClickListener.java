/*
 * Handles a tap in the park list popup. It closes the popup, selects the tapped park's marker on
 * the map and hands the park to the activity.
 */
package com.welvitor.jct.park;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welvitor.jct.util.http.resultobj.ParkObj;

class ParkItemClickListener implements AdapterView.OnItemClickListener {

    final ParkMainActivity activity;
    
    ParkItemClickListener(ParkMainActivity activity){
    	this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	ListView parkListView = (ListView) arg0;
	// Rows of this list are ParkObj items, so the item at the tapped position is the park itself.
	ParkObj item = (ParkObj) parkListView.getItemAtPosition(arg2);

	/*
	 * Close park list popup which was used for showing Park list.
	 */
	activity.parkListPopup.dismiss();

	// 停车场列表 点击停车场后，地图上 选中该停车场。
	activity.selectedMarker = item.getParkMarker();
	// selectedMarker is set before the marker factory and onParkSelected run, so both see the new
	// selection.
	activity.markerFactory.selectMarker(item.getParkMarker());
	activity.onParkSelected(item);
    }
}

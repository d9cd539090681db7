/*
 * Handles taps on the search history list. When the search box holds the clear-history label, it
 * wipes the stored parking history, empties the box and refreshes its history.
 */
package com.welvitor.jct.park;

import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.util.database.DatabaseManager;

class ClearHistoryItemListener implements AdapterView.OnItemClickListener {
	
	final ParkMainActivity activity;

	ClearHistoryItemListener(ParkMainActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Only the clear-history text acts. Every other tap does nothing here, since the tapped
		// position and row are ignored.
		if (activity.searchInput.getText().toString().equals("清除历史")) {
			DatabaseManager.getInstance().getParkingHistoryDao().clearParkingHistory();
			activity.searchInput.setText(null);
			activity.searchInput.refreshHistory();
		}

    }
}

/*
 * Deletes one downloaded offline city from a row of the local map list and refreshes the update
 * info. If that city is also the activity's current cityId, it resets the download controls so the
 * city can be fetched again.
 */
package com.welvitor.jct.map;

import android.view.View;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.welvitor.jct.R;

class OfflineRemoveCityClickListener implements View.OnClickListener {
	final OfflineMapActivity.LocalMapAdapter holder;
	/**
	 * The row's element is captured when the listener is created, so the click always removes that
	 * row's cityID.
	 */
	private final MKOLUpdateElement element;

	OfflineRemoveCityClickListener(OfflineMapActivity.LocalMapAdapter holder, MKOLUpdateElement element) {
		this.holder = holder;
		this.element = element;
	}

	public void onClick(View v) {
		holder.activity.offlineMap.remove(element.cityID);
		holder.activity.refreshUpdateInfo();
		// The controls are reset only when the removed city matches the selected one. This hides
		// the state text, restores the start label and listener, and shows the download and
		// refresh buttons.
		if (element.cityID == holder.activity.cityId) {
			holder.activity.currentStateText.setVisibility(View.GONE);
			holder.activity.downloadButton.setText(holder.activity.getResources().getString(
					R.string.setting_offline_startdownload));
			holder.activity.downloadButton.setOnClickListener(holder.activity.downloadClickListener);
			holder.activity.downloadButton.setVisibility(View.VISIBLE);
			holder.activity.refreshButton.setVisibility(View.VISIBLE);
		}
	}

}

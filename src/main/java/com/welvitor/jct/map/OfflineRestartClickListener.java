/*
 * Restarts the chosen city's offline download and puts the button into pause mode with
 * pauseClickListener.
 */
package com.welvitor.jct.map;

import android.view.View;

import com.welvitor.jct.R;

class OfflineRestartClickListener implements View.OnClickListener {
	final OfflineMapActivity activity;

	OfflineRestartClickListener(OfflineMapActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.cityId != -1) {
			// remove runs before start, so the city's stored data is dropped before it is
			// downloaded again. A cityId of -1 skips both calls.
			activity.offlineMap.remove(activity.cityId);
			activity.offlineMap.start(activity.cityId);
			activity.downloadButton.setText(activity.getResources().getString(
					R.string.setting_offline_pausedownload));
			activity.progressLayout.setVisibility(View.VISIBLE);
			activity.downloadButton.setOnClickListener(activity.pauseClickListener);
		}
	}

}

/*
 * Pauses the chosen city's offline download and turns the button back into a start button with
 * downloadClickListener, the reverse of OfflineDownloadClickListener.
 */
package com.welvitor.jct.map;

import android.view.View;

import com.welvitor.jct.R;

class OfflinePauseClickListener implements View.OnClickListener {
	final OfflineMapActivity activity;

	OfflinePauseClickListener(OfflineMapActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// A cityId of -1 makes the click a no-op. The progress layout is left visible after
		// pausing.
		if (activity.cityId != -1) {
			activity.offlineMap.pause(activity.cityId);
			activity.downloadButton.setText(activity.getResources().getString(
					R.string.setting_offline_startdownload));
			activity.downloadButton.setOnClickListener(activity.downloadClickListener);
		}
	}

}

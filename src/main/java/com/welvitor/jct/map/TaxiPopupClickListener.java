/*
 * Handles a tap on the station detail window. It looks up the station stored under the overlay's
 * selectedKey, hides the window and passes that station's point and detail to
 * MapActionCallback.onDetailClick.
 */
package com.welvitor.jct.map;

import android.view.View;

class TaxiPopupClickListener implements View.OnClickListener {
	final TaxiMapOverlay owner;

	TaxiPopupClickListener(TaxiMapOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		MarkerInfo markerInfo = (MarkerInfo) owner.markerInfos
				.get(owner.selectedKey);
		// Without a callback, nothing happens and the window stays open.
		if (owner.callback != null) {
			owner.baiduMap.hideInfoWindow();
			owner.callback.onDetailClick(markerInfo.getPoint(),
					markerInfo.getDetail());
		}
	}
}

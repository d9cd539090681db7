/*
 * Forwards a tap on the pin popup to the overlay's MapPointCallback, passing the pinned marker's
 * position, but only when a callback was given.
 */
package com.welvitor.jct.map;

import com.baidu.mapapi.map.InfoWindow;

class TaxiInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
	final TaxiMapOverlay owner;

	TaxiInfoWindowClickListener(TaxiMapOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void onInfoWindowClick() {
		if (owner.pointCallback != null) {
			// selectedMarker is set by showPin before this window is created, so it holds the pin
			// this popup belongs to.
			owner.pointCallback.onPopupClick(owner.selectedMarker.getPosition());
		}
	}
}

/*
 * Handles the fragment's delayed messages through its package-private fields. Code 1 makes
 * pendingLocation the current position, searches around it and marks it. Code 2 restarts location
 * when no position exists yet; otherwise it reapplies the display mode and repeats the search.
 */
package com.welvitor.jct.bus;

import android.os.Handler;
import android.os.Message;

import com.welvitor.jct.map.MapManager;

class NearbyHandler extends Handler {
	final BusStationNearbyFragment host;

	NearbyHandler(BusStationNearbyFragment host) {
		super();
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // locate at the selected position
			host.currentLocation = host.pendingLocation;
			host.searchNearby(host.pendingLocation, host.searchRadius);
			host.overlayManager.showLocationMarker(host.pendingLocation);
			break;
		case 2: // restore the last search
			if (host.currentLocation == null) {
				MapManager.startLocation();
			}
			else {
				host.updateModeVisibility();
				host.searchNearby(host.currentLocation, host.searchRadius);
			}
			break;
		}

		super.handleMessage(msg);
	}
}

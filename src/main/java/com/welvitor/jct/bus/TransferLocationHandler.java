/*
 * Handles the location fix delivered through MapManager. On a MSG_LOCATION_RESULT message it stops
 * location updates and asks the fragment's GeoCoder to reverse-geocode the fix, whose answer
 * arrives in onGetReverseGeoCodeResult. Other message codes are ignored.
 */
package com.welvitor.jct.bus;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.map.MapManager;

class TransferLocationHandler extends Handler {
	final TransferQueryFragment transferQuery;

	TransferLocationHandler(TransferQueryFragment transferquery) {
		super();
		this.transferQuery = transferquery;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AppConfig.MSG_LOCATION_RESULT.intValue()) {
			BDLocation location = (BDLocation) msg.obj;
			// Stopping here means a single fix drives the reverse lookup.
			MapManager.stopLocation();

			LatLng ptCenter = new LatLng(location.getLatitude(),
					location.getLongitude());
			// Reverse Geo Code
			if (ptCenter != null && transferQuery.geoCoder != null) {
				transferQuery.geoCoder
						.reverseGeoCode(new ReverseGeoCodeOption()
								.location(ptCenter));
			}
		}
	}
}

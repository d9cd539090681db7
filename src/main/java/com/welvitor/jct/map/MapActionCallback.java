/*
 * Callback interface that map overlays use to report user actions to the screen owning the data.
 * Among these files, TaxiMapOverlay calls requestDetail when a station has no cached detail.
 * TaxiPopupClickListener calls onDetailClick when the detail window is tapped.
 */
package com.welvitor.jct.map;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.util.http.resultobj.BicycleObj;
import com.welvitor.jct.util.http.resultobj.ParkObj;

/**
 * 地图界面和数据界面的回调
 * 
 */
public interface MapActionCallback {
	void onPointSelected(LatLng point);

	void onDetailClick(LatLng point, String detail);

	void onPlaceDetailClick(LatLng point, String detail, String addr,
			String phone);

	void onBicycleSelected(BicycleObj obj);

	void onParkSelected(ParkObj obj);

	void onPointLongPress(LatLng point);
	
	void onPlaceDetailShown(LatLng point, String detail, String addr, String phone);
	
	void onPointMarked(LatLng point);
	
	void requestDetail(LatLng point);
}

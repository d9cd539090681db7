/*
 * Callback for picking a point on the map. TaxiInfoWindowClickListener calls onPopupClick with the
 * pinned marker's position.
 */
package com.welvitor.jct.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图选点
 * 
 */
public interface MapPointCallback {
	
	void onPopupClick(LatLng point);
	// 选点
	void onPointChosen(LatLng point);
}

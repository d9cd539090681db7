/*
 * Services the hosting activity provides; the fragment casts its activity to this type in onAttach
 * and reads getStartPoint and getCity.
 */
package com.welvitor.jct.travelPlanning.publicTraffic;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.util.entity.NamedPoint;
import com.welvitor.jct.util.entity.RouteEndpoints;

public interface PublicTrafficHost {
	void onRouteSelected(NamedPoint poi);
	void onStationSelected(RouteEndpoints stations);
	void onCityChanged(String city);
	LatLng getStartPoint();
	String getCity();
}

/*
 * Holds a station marker's position and detail text. In TaxiMapOverlay, a null detail means the
 * detail still has to be requested.
 */
package com.welvitor.jct.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerInfo {
	
	private LatLng point;
	private String detail;
	
	public void setPoint(LatLng point) {
		this.point = point;
	}
	public LatLng getPoint() {
		return point;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getDetail() {
		return detail;
	}
	
}

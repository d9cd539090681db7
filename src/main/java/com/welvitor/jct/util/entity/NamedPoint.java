/*
 * Pairs a display name with a Baidu map LatLng; both start null, and the setter keeps the LatLng
 * reference it is given.
 */
package com.welvitor.jct.util.entity;

import com.baidu.mapapi.model.LatLng;

public class NamedPoint {

	
	private String name;
	private LatLng location;
	
	
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setLocation(LatLng location) {
		this.location = location;
	}
	public LatLng getLocation() {
		return location;
	}
	
	
}

/*
 * Plain holder for a place's position, name, address and phone. Every field starts null and is set
 * only through its setter.
 */
package com.welvitor.jct.map;

import com.baidu.mapapi.model.LatLng;

public class PlaceInfo {

	private LatLng point;
	private String name;
	private String address;
	private String phone;
	public void setPoint(LatLng point) {
		this.point = point;
	}
	public LatLng getPoint() {
		return point;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
}

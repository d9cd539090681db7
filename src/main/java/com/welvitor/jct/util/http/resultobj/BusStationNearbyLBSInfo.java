/*
 * One nearby bus station result: title, distance text, description and location.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

/**
 * 百度 LBS 云检索返回的附近公交站点；location 为 [经度, 纬度]
 */
public class BusStationNearbyLBSInfo {
	private String title;
	/**
	 * Kept as text, not as a number.
	 */
	private String distance;
	private String description;
	private ArrayList<String> location;

	public String getTitle() {
		return title;
	}
	public String getDistance() {
		return distance;
	}
	public String getDescription() {
		return description;
	}
	/**
	 * The only setter, which lets callers replace the description.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	public ArrayList<String> getLocation() {
		return location;
	}
}

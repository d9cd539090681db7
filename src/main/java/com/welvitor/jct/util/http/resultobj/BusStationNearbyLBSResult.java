/*
 * The top-level nearby-station reply: a total count plus the list of BusStationNearbyLBSInfo
 * entries.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class BusStationNearbyLBSResult {
	private int total;
	private ArrayList<BusStationNearbyLBSInfo> contents;

	public int gettotal() {
		return total;
	}
	public ArrayList<BusStationNearbyLBSInfo> getcontents() {
		return contents;
	}
}

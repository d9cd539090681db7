/*
 * A read-only holder for a bus station's name.
 */
package com.welvitor.jct.util.http.resultobj;

public class BusStationListInfo {
	private String stationName;

	public String getStationName() {
		return stationName;
	}
}

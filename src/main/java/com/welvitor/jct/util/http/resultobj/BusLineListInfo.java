/*
 * A read-only holder for a bus line's id and name.
 */
package com.welvitor.jct.util.http.resultobj;

public class BusLineListInfo {
	private String busLineId;
	private String busLineName;

	public String getBusLineId() {
		return busLineId;
	}
	public String getBusLineName() {
		return busLineName;
	}
}

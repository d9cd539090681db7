/*
 * Pairs a stop count with a ride duration for one stretch of a line; both are ints that default to
 * 0.
 */
package com.welvitor.jct.util.http.resultobj;

/**
 * 实时公交查询--站点间乘车时长信息数据 dura=乘车时长
 */

public class RealTimeDuraInfo {

	private int stations;

	private int dura;

	public int getStations() {
		return stations;
	}

	public void setStations(int stations) {
		this.stations = stations;
	}

	public int getDura() {
		return dura;
	}

	public void setDura(int dura) {
		this.dura = dura;
	}

	@Override
	public String toString() {
		return "RealTimeDuraInfo [stations=" + stations + ", dura=" + dura
				+ "]";
	}

}

/*
 * Wraps a single RealTimeBusLineInfo. toString embeds that line's full text, including its
 * stations and ads.
 */
package com.welvitor.jct.util.http.resultobj;

/**
 * 获取实时公交线路数据
 */

public class RealTimeBusLineListResult {

	private RealTimeBusLineInfo busLine;

	public RealTimeBusLineInfo getBusLine() {
		return busLine;
	}

	public void setBusLine(RealTimeBusLineInfo busLine) {
		this.busLine = busLine;
	}

	@Override
	public String toString() {
		return "RealTimeBusLineListResult [busLine=" + busLine + "]";
	}

}

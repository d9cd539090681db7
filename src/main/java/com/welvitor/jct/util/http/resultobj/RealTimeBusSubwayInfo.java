/*
 * Holds the name of one subway line linked to a station, with its getter and setter.
 */
package com.welvitor.jct.util.http.resultobj;

/**
 * 实时公交-地铁数据
 */

public class RealTimeBusSubwayInfo {
	
	private String SUBWAY_NAME;

	public String getSUBWAY_NAME() {
		return SUBWAY_NAME;
	}

	public void setSUBWAY_NAME(String sUBWAY_NAME) {
		SUBWAY_NAME = sUBWAY_NAME;
	}
	
}

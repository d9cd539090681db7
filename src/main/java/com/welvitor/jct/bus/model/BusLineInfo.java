/*
 * Plain value holder for one bus line: its name, first and last station names, id, and four
 * integers for a station index, station total, remaining count and current index. Each field is
 * set by the constructor and can be changed later through its setter; no method checks a value or
 * derives one field from another.
 */
package com.welvitor.jct.bus.model;

public class BusLineInfo {

	private String lineName;
	private String startStationName;
	private String endStationName;
	private String lineId;
	private int stationIndex;
	private int stationTotal;
	private int remaining;
	private int currentIndex;
	
	/**
	 * The last four arguments are all ints, in the order stationIndex, stationTotal, remaining,
	 * currentIndex, so swapping two still compiles and stores the wrong value.
	 */
	public BusLineInfo(String lineName, String startStationName, String endStationName, 
			String lineId, int stationIndex, int stationTotal, int remaining, int currentIndex) {
		this.lineName = lineName;
		this.startStationName = startStationName;
		this.endStationName = endStationName;
		this.lineId = lineId;
		this.stationIndex = stationIndex;
		this.stationTotal = stationTotal;
		this.remaining = remaining;
		this.currentIndex = currentIndex;
	}
	
	public String getLineName() {
		return lineName;
	}
	public void setLineName(String lineName) {
		this.lineName = lineName;
	}
	public String getStartStationName() {
		return startStationName;
	}
	public void setStartStationName(String startStationName) {
		this.startStationName = startStationName;
	}
	public String getEndStationName() {
		return endStationName;
	}
	public void setEndStationName(String endStationName) {
		this.endStationName = endStationName;
	}
	public String getLineId() {
		return lineId;
	}
	public void setLineId(String lineId) {
		this.lineId = lineId;
	}
	public int getStationIndex() {
		return stationIndex;
	}
	public void setStationIndex(int stationIndex) {
		this.stationIndex = stationIndex;
	}
	public int getStationTotal() {
		return stationTotal;
	}
	public void setStationTotal(int stationTotal) {
		this.stationTotal = stationTotal;
	}
	public int getCurrentIndex() {
		return currentIndex;
	}
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}
	public int getRemaining() {
		return remaining;
	}
	public void setRemaining(int remaining) {
		this.remaining = remaining;
	}
	
}

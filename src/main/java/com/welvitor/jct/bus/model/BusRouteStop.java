/*
 * Mutable holder for one stop: name, id, address, a stop index, a line index and an integer
 * distance. Both indexes start at -1, so an unset index differs from position 0, while distance
 * starts at 0; setters store any value without checks.
 */
package com.welvitor.jct.bus.model;

public class BusRouteStop {

	private String stopName;
	private String stopId;
	private String stopAddress;
	private int stopIndex = -1;
	private int lineIndex = -1;
	private int distance;
	
	public String getStopName() {
		return stopName;
	}
	public void setStopName(String stopName) {
		this.stopName = stopName;
	}
	public String getStopId() {
		return stopId;
	}
	public void setStopId(String stopId) {
		this.stopId = stopId;
	}
	public String getStopAddress() {
		return stopAddress;
	}
	public void setStopAddress(String stopAddress) {
		this.stopAddress = stopAddress;
	}
	public int getStopIndex() {
		return stopIndex;
	}
	public void setStopIndex(int stopIndex) {
		this.stopIndex = stopIndex;
	}
	public int getLineIndex() {
		return lineIndex;
	}
	public void setLineIndex(int lineIndex) {
		this.lineIndex = lineIndex;
	}
	public int getDistance() {
		return distance;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	
}

/*
 * Describes one bus line for live tracking: its name, id, end stations, start and end times and
 * flag, the list of RealTimeBusStationsInfo stops, and two lists of RealTimeBusAdInfo ads.
 * RealTimeBusLineListResult wraps one instance.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

/**
 * 实时公交线路数据
 */

public class RealTimeBusLineInfo {

	/**
	 * Holds the same list reference passed to setStations. getStations returns it without copying,
	 * so a caller's edits show up here.
	 */
	private ArrayList<RealTimeBusStationsInfo> stations;

	private String busLineName;

	private String startStation;

	private String busLineId;

	private String endStation;

	/**
	 * startTime and endTime are plain strings with no format checks here.
	 */
	private String endTime;

	private String startTime;

	/**
	 * This is an int, so it is 0 when the response never set it.
	 */
	private int flag;

	/**
	 * ADV_LINE and ADV_COMMON are separate lists, and either may be null if never set.
	 */
	private ArrayList<RealTimeBusAdInfo> ADV_LINE;

	private ArrayList<RealTimeBusAdInfo> ADV_COMMON;

	public ArrayList<RealTimeBusStationsInfo> getStations() {
		return stations;
	}

	public void setStations(ArrayList<RealTimeBusStationsInfo> stations) {
		this.stations = stations;
	}

	public String getBusLineName() {
		return busLineName;
	}

	public void setBusLineName(String busLineName) {
		this.busLineName = busLineName;
	}

	public String getStartStation() {
		return startStation;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getBusLineId() {
		return busLineId;
	}

	public void setBusLineId(String busLineId) {
		this.busLineId = busLineId;
	}

	public String getEndStation() {
		return endStation;
	}

	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public ArrayList<RealTimeBusAdInfo> getADV_LINE() {
		return ADV_LINE;
	}

	public void setADV_LINE(ArrayList<RealTimeBusAdInfo> aDV_LINE) {
		ADV_LINE = aDV_LINE;
	}

	public ArrayList<RealTimeBusAdInfo> getADV_COMMON() {
		return ADV_COMMON;
	}

	public void setADV_COMMON(ArrayList<RealTimeBusAdInfo> aDV_COMMON) {
		ADV_COMMON = aDV_COMMON;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * Nests each station's and ad's own toString, so with many stations the text grows long.
	 */
	@Override
	public String toString() {
		return "RealTimeBusLineInfo [stations=" + stations + ", busLineName="
				+ busLineName + ", startStation=" + startStation
				+ ", busLineId=" + busLineId + ", endStation=" + endStation
				+ ", endTime=" + endTime + ", startTime=" + startTime
				+ ", flag=" + flag + ", ADV_LINE=" + ADV_LINE
				+ ", ADV_COMMON=" + ADV_COMMON + "]";
	}

}

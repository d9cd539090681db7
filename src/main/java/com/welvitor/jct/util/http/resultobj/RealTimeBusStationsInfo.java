/*
 * Describes one stop on a live bus line: its ids, name, coordinates, rank, subway links and ads.
 * It also holds a notice state, the names of the next two stops, a collected flag, and a stop
 * count that addCount raises one at a time.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

/**
 * 实时公交站点数据
 */

public class RealTimeBusStationsInfo {
	/* 站点id */
	private String stationId;
	/* 站点名称 */
	private String stationName;
	/* 纬度 */
	private double geoLat;
	/* 经度 */
	private double geoLon;
	/* 站点序号 */
	private int strank;
	/* 分中心id */
	private String bcId;
	/* 分中心-站点Id */
	private String bcStationId;

	/* 所属地铁线路 */
	private ArrayList<RealTimeBusSubwayInfo> SUBWAY_LINES;
	/* 0: 未通知1:下站2;下两站 */
	private String state;

	/* 某站下面还有多少站 */
	private int stationCount;
	
	/* 下一站 */
	private String nextStation;
	
	/* 下两站 */
	private String nnextStation;
	
	/* 是否为收藏站 */
	private boolean isCollect;
	
	/**
	 * Distance to the next stop. Like every int here, it is 0 when never set.
	 */
	private int nextDistance;
	
	/**
	 * Kept as a string like the other ids, and null until setcoltStaId is called.
	 */
	private String coltStaId;

	/* 站点广告位 */
	private ArrayList<RealTimeBusAdInfo> ADV_STATION;
	/* 首页推荐位 */
	private RealTimeBusAdInfo ADV;

	public void setcoltStaId(String coltStaId){
		this.coltStaId = coltStaId;
	}

	public String getcoltStaId(){
		return this.coltStaId;
	}

	public int getnextDistance() {
		return nextDistance;
	}

	public void setnextDistance(int nextDistance) {
		this.nextDistance = nextDistance;
	}
	
	/**
	 * state is a String even though its codes are digits, so test it with equals("1") rather than
	 * a numeric comparison.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getStationCount() {
		return stationCount;
	}

	public void setStationCount(int stationCount) {
		this.stationCount = stationCount;
	}

	/**
	 * Adds one to stationCount; starting from 0, three calls give 3. Call setStationCount first if
	 * a base value is needed, because a later set discards the increments.
	 */
	public void addCount() {
		this.stationCount ++;
	}

	public String getNextStation() {
		return nextStation;
	}

	public void setNextStation(String nextStation) {
		this.nextStation = nextStation;
	}

	public String getNnextStation() {
		return nnextStation;
	}

	public void setNnextStation(String nnextStation) {
		this.nnextStation = nnextStation;
	}

	/**
	 * Boolean accessor for the isCollect field, which is false by default.
	 */
	public boolean isCollect() {
		return isCollect;
	}

	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}

	/**
	 * Returns the stored list itself, so a caller editing it changes this station.
	 */
	public ArrayList<RealTimeBusSubwayInfo> getSUBWAY_LINES() {
		return SUBWAY_LINES;
	}

	public void setSUBWAY_LINES(ArrayList<RealTimeBusSubwayInfo> sUBWAY_LINES) {
		SUBWAY_LINES = sUBWAY_LINES;
	}

	public ArrayList<RealTimeBusAdInfo> getADV_STATION() {
		return ADV_STATION;
	}

	public void setADV_STATION(ArrayList<RealTimeBusAdInfo> aDV_STATION) {
		ADV_STATION = aDV_STATION;
	}

	public RealTimeBusAdInfo getADV() {
		return ADV;
	}

	public void setADV(RealTimeBusAdInfo aDV) {
		ADV = aDV;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	/**
	 * Coordinates are 0.0 when unset, which reads as a real point at latitude 0, longitude 0.
	 */
	public double getGeoLat() {
		return geoLat;
	}

	public void setGeoLat(double geoLat) {
		this.geoLat = geoLat;
	}

	public double getGeoLon() {
		return geoLon;
	}

	public void setGeoLon(double geoLon) {
		this.geoLon = geoLon;
	}

	public int getStrank() {
		return strank;
	}

	public void setStrank(int strank) {
		this.strank = strank;
	}

	public String getBcId() {
		return bcId;
	}

	public void setBcId(String bcId) {
		this.bcId = bcId;
	}

	public String getBcStationId() {
		return bcStationId;
	}

	public void setBcStationId(String bcStationId) {
		this.bcStationId = bcStationId;
	}

	/**
	 * The text includes every field except nextDistance and coltStaId.
	 */
	@Override
	public String toString() {
		return "RealTimeBusStationsInfo [stationId=" + stationId
				+ ", stationName=" + stationName + ", geoLat=" + geoLat
				+ ", geoLon=" + geoLon + ", strank=" + strank + ", bcId="
				+ bcId + ", bcStationId=" + bcStationId + ", SUBWAY_LINES="
				+ SUBWAY_LINES + ", state=" + state + ", stationCount="
				+ stationCount + ", nextStation=" + nextStation
				+ ", nnextStation=" + nnextStation + ", isCollect=" + isCollect
				+ ", ADV_STATION=" + ADV_STATION + ", ADV=" + ADV + "]";
	}
}

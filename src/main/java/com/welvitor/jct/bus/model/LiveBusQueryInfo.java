/*
 * Mutable record for one station's live-bus query: route code and direction, start and end names,
 * station and neighbour stop names, a state text with extra status and note, a station count,
 * flags and an optional BusLineInfo. Three constructors cover empty, station-only and full route
 * setups, and the rest is filled through setters. Apart from toString and incrementStationCount,
 * each method only stores or returns a field.
 */
package com.welvitor.jct.bus.model;

public class LiveBusQueryInfo {

	private String routeDirection;
	private String routeCode;
	private String startName;
	private String endName;
	private String subLineName;
	private String station;
	private int strank;
	private int stranked;
	private int count;
	/**
	 * False until setCollect is called; no constructor takes it.
	 */
	private boolean collect;
	
	private String nextStation;
	private String nnextStation;
	
	private String state;
	private String extraStatus;
	private int stationCount;
	private String extraNote;
	
	private int flags;
	
	private BusLineInfo lineInfo;
	
	private String lineNo;
	
	private String tip;

	public LiveBusQueryInfo() {
		super();
	}
	
	/**
	 * Sets only the station name; every other field keeps its default of null, 0 or false.
	 */
	public LiveBusQueryInfo(String station) {
		super();
		this.station = station;
	}
	
	/**
	 * routeCode comes before routeDirection and six String parameters sit side by side, so
	 * misordered arguments compile and land in the wrong fields; state, neighbour stops, collect
	 * and stationCount keep their defaults.
	 */
	public LiveBusQueryInfo(String routeCode, String routeDirection, 
			String station, String startName, String endName, String subLineName, int strank,
			int stranked, int count, int flags) {
		super();
		this.routeCode = routeCode;
		this.routeDirection = routeDirection;
		this.station = station;
		this.startName = startName;
		this.endName = endName;
		this.subLineName = subLineName;
		this.strank = strank;
		this.stranked = stranked;
		this.count = count;
		this.flags = flags;
	}

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public String getStartName() {
		return startName;
	}

	public void setStartName(String startName) {
		this.startName = startName;
	}

	public String getEndName() {
		return endName;
	}

	public void setEndName(String endName) {
		this.endName = endName;
	}

	public String getSubLineName() {
		return subLineName;
	}

	public void setSubLineName(String subLineName) {
		this.subLineName = subLineName;
	}

	public int getStrank() {
		return strank;
	}

	public void setStrank(int strank) {
		this.strank = strank;
	}

	public int getStranked() {
		return stranked;
	}

	public void setStranked(int stranked) {
		this.stranked = stranked;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isCollect() {
		return collect;
	}

	public void setCollect(boolean collect) {
		this.collect = collect;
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
	 * Adds one with no upper bound: 1 becomes 2, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
	 */
	public void incrementStationCount() {
		this.stationCount++;
	}
	
	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	@Override
	public String toString() {
		// Prints thirteen fields under labels that do not all match field names, such as
		// subLineName as mL2 and flags as flagsx; route code and direction, extra status and note,
		// line info, line number and tip are left out.
		return "BusQueryLiveInfo [" 
				+ "mStation=" + station + ", mStartName="
				+ startName + ", mEndName=" + endName + ", mL2="
				+ subLineName + ", mStrank=" + strank + ", mStranked="
				+ stranked + ", mCount=" + count + ", isCollect="
				+ collect + ", nextStation=" + nextStation
				+ ", nnextStation=" + nnextStation + ", state=" + state 
				+ ", stationCount=" + stationCount
				+ ", flagsx=" + flags
				+ "]";
	}

	public BusLineInfo getLineInfo() {
		return lineInfo;
	}

	public void setLineInfo(BusLineInfo lineInfo) {
		this.lineInfo = lineInfo;
	}

	public String getExtraStatus() {
		return extraStatus;
	}

	public void setExtraStatus(String extraStatus) {
		this.extraStatus = extraStatus;
	}

	public String getExtraNote() {
		return extraNote;
	}

	public void setExtraNote(String extraNote) {
		this.extraNote = extraNote;
	}

	public String getLineNo() {
		return lineNo;
	}

	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getRouteDirection() {
		return routeDirection;
	}

	public void setRouteDirection(String routeDirection) {
		this.routeDirection = routeDirection;
	}

	public String getRouteCode() {
		return routeCode;
	}

	public void setRouteCode(String routeCode) {
		this.routeCode = routeCode;
	}
	
}

/*
 * Describes one vehicle's live position on a line: its id, the station it refers to with that
 * station's rank, a direction flag, how many stops away it is, and the distance to the next stop.
 */
package com.welvitor.jct.util.http.resultobj;

/**
 * 实时公交车辆位置数据 nextDistance=距离下一站多少米, strank=站点序号,
 * carId=车辆编号, stationName=站点名称, flag=是否向上, position=位置
 * （null，下一站，下两站...比如stationName=人民路，position=2,strank=3,就是到人民路还有两站)
 */

public class RealTimeBusInfo {

	/**
	 * The int fields strank, flag, position and nextDistance default to 0 when never set, so a 0
	 * cannot be told apart from a missing value.
	 */
	private int strank;

	private String carId;

	private String stationName;

	private int flag;

	private int position;

	private int nextDistance;

	/**
	 * Named getnextDistance with a lower-case n, unlike the other getters.
	 */
	public int getnextDistance() {
		return nextDistance;
	}

	public void setnextDistance(int nextDistance) {
		this.nextDistance = nextDistance;
	}

	public int getStrank() {
		return strank;
	}

	public void setStrank(int strank) {
		this.strank = strank;
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return "RealTimeBusInfo [strank=" + strank + ", carId=" + carId
				+ ", stationName=" + stationName + ", flag=" + flag
				+ ", position=" + position + "]";
	}
}

/*
 * Holds one traffic record as six string fields, with getters and setters that do no checks. Of
 * these, TrafficAdapter reads only level, road name and count.
 */
package com.welvitor.jct.traffic.model;

public class TrafficInfo {
	
	/**
	 * 交通信息级别
	 */
	private String level;
	/**
	 * 道路名称
	 */
	private String roadName;
	/**
	 * 交通信息数量
	 */
	private String count;
	/**
	 * 交通信息简述
	 */
	private String info;
	/**
	 * 交通信息时间
	 */
	private String time;
	/**
	 * 交通信息备注
	 */
	private String remark;
	
	/**
	 * TrafficAdapter maps "A" to "E" to icons and status texts; any other value shows neither.
	 */
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getRoadName() {
		return roadName;
	}
	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	
}

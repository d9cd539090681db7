/*
 * Mutable bean for one leg of a transit plan: an optional walk with its text and end points, the
 * boarded line with its stations and stop count, and optional bicycle pick-up and drop-off points.
 * Several getters are aliases over one field. getStepType reads vehicleType, getDistanceText reads
 * walkInstruction, and getStartPoint and getEndPoint read the walk locations, so one setter
 * changes both readers. Nothing is validated, every reference field stays null until set, and flag
 * starts at 0.
 */
package com.welvitor.jct.bus.transfersearch.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * 换乘方案中的一段：先步行（可选）到上车站，再乘坐一条公交/轨道线路到下车站。
 * 方案最后只有步行的一段，上车站记为“终点站”。
 */
public class RouteSegment {
	/** 交通工具类型 */
	private TransitRouteLine.TransitStep.TransitRouteStepType vehicleType;
	/** 线路名称 */
	private String lineName;
	/** 线路uid */
	private String busLineUid;
	/** 上车站 */
	private String startStation;
	/** 下车站 */
	private String endStation;
	/** 经过站数 */
	private int passStationCount;
	/** 步行说明，如“步行500米” */
	private String walkInstruction;
	/** 步行起点 */
	private LatLng startLocation;
	/** 步行终点 */
	private LatLng endLocation;
	/** 步行终点名称 */
	private String endPointName;
	/** 是否实时公交线路，0为未查询 */
	private int flag = 0;
	/**
	 * Bicycle names and points form a separate pair of stops, independent of the walk start and
	 * end locations.
	 */
	private String startBicycleName;
	private LatLng startBicyclePoint;
	private String endBicycleName;
	private LatLng endBicyclePoint;

	public TransitRouteLine.TransitStep.TransitRouteStepType getVehicleType() {
		return vehicleType;
	}

	/**
	 * Alias of getVehicleType; both return the same field, so callers using either name see the
	 * same value.
	 */
	public TransitRouteLine.TransitStep.TransitRouteStepType getStepType() {
		return vehicleType;
	}

	public void setVehicleType(TransitRouteLine.TransitStep.TransitRouteStepType vehicleType) {
		this.vehicleType = vehicleType;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getBusLineUid() {
		return busLineUid;
	}

	public void setBusLineUid(String busLineUid) {
		this.busLineUid = busLineUid;
	}

	public String getStartStation() {
		return startStation;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getEndStation() {
		return endStation;
	}

	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}

	public int getPassStationCount() {
		return passStationCount;
	}

	public void setPassStationCount(int passStationCount) {
		this.passStationCount = passStationCount;
	}

	public String getWalkInstruction() {
		return walkInstruction;
	}

	/**
	 * Alias of getWalkInstruction: returns the stored text as is, not a computed distance.
	 */
	public String getDistanceText() {
		return walkInstruction;
	}

	public void setWalkInstruction(String walkInstruction) {
		this.walkInstruction = walkInstruction;
	}

	public LatLng getStartLocation() {
		return startLocation;
	}

	/**
	 * Alias of getStartLocation over the same field.
	 */
	public LatLng getStartPoint() {
		return startLocation;
	}

	public void setStartLocation(LatLng startLocation) {
		this.startLocation = startLocation;
	}

	public LatLng getEndLocation() {
		return endLocation;
	}

	/**
	 * Alias of getEndLocation over the same field.
	 */
	public LatLng getEndPoint() {
		return endLocation;
	}

	public void setEndLocation(LatLng endLocation) {
		this.endLocation = endLocation;
	}

	public String getEndPointName() {
		return endPointName;
	}

	public void setEndPointName(String endPointName) {
		this.endPointName = endPointName;
	}

	public int getFlag() {
		return flag;
	}

	/**
	 * Only 0 has a documented meaning, not yet queried; this class does not interpret other
	 * values.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getStartBicycleName() {
		return startBicycleName;
	}

	public void setStartBicycleName(String startBicycleName) {
		this.startBicycleName = startBicycleName;
	}

	public LatLng getStartBicyclePoint() {
		return startBicyclePoint;
	}

	public void setStartBicyclePoint(LatLng startBicyclePoint) {
		this.startBicyclePoint = startBicyclePoint;
	}

	public String getEndBicycleName() {
		return endBicycleName;
	}

	public void setEndBicycleName(String endBicycleName) {
		this.endBicycleName = endBicycleName;
	}

	public LatLng getEndBicyclePoint() {
		return endBicyclePoint;
	}

	public void setEndBicyclePoint(LatLng endBicyclePoint) {
		this.endBicyclePoint = endBicyclePoint;
	}
}

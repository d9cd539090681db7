/*
 * Turns a Baidu TransitRouteLine into a list of RouteSegment rows and, at the same time, collects
 * every way point as JSON. Each walk step is held back and merged into the next ride step. A walk
 * left over at the end becomes its own segment marked with END_STATION.
 */
package com.welvitor.jct.bus.transfersearch.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把百度换乘路线整理成换乘分段（步行+乘车），并生成路线经过点的JSON（用于反查道路名称）。
 */
public class RouteBuilder {
	/** 最后一段只有步行时的上车站标记，与字符串资源 highway_end 一致 */
	public static final String END_STATION = "终点站";

	/**
	 * Kept across calls. setRouteLine appends and never clears, so a second route is added after
	 * the first.
	 */
	private ArrayList<RouteSegment> steps = new ArrayList<RouteSegment>();
	/**
	 * Grows together with steps, holding every way point of every step in order.
	 */
	private JSONArray points = new JSONArray();

	/**
	 * 设置换乘路线
	 */
	public void setRouteLine(TransitRouteLine line) {
		// Holds a walk step until a ride step or the end of the route takes it.
		RouteSegment walk = null;
		for (TransitRouteLine.TransitStep step : line.getAllStep()) {
			addPoints(step);
			if (step.getVehicleInfo() == null) {
				// 步行，与下一段乘车合为一段
				walk = new RouteSegment();
				walk.setVehicleType(step.getStepType());
				walk.setWalkInstruction("步行" + step.getDistance() + "米");
				walk.setStartLocation(step.getEntrance().getLocation());
				walk.setEndLocation(step.getExit().getLocation());
				walk.setEndPointName(step.getExit().getTitle());
			} else {
				// Reuses the pending walk so its instruction and locations stay on the ride
				// segment. The vehicle type becomes the ride's type. For example, walk, bus, walk,
				// bus, walk gives three segments: walk+bus, walk+bus, and a final walk.
				RouteSegment segment = walk != null ? walk : new RouteSegment();
				segment.setVehicleType(step.getStepType());
				segment.setLineName(step.getVehicleInfo().getTitle());
				segment.setBusLineUid(step.getVehicleInfo().getUid());
				segment.setPassStationCount(step.getVehicleInfo().getPassStationNum());
				segment.setStartStation(step.getEntrance().getTitle());
				segment.setEndStation(step.getExit().getTitle());
				steps.add(segment);
				walk = null;
			}
		}
		// 最后一段步行到终点
		if (walk != null) {
			walk.setStartStation(END_STATION);
			steps.add(walk);
		}
	}

	/**
	 * Same as setRouteLine. It appends to any segments already collected.
	 */
	public void addLine(TransitRouteLine line) {
		setRouteLine(line);
	}

	public void addRouteLine(TransitRouteLine line) {
		setRouteLine(line);
	}

	/**
	 * 记录一段路线经过的点
	 */
	private void addPoints(TransitRouteLine.TransitStep step) {
		// A step without way points adds nothing to the JSON.
		if (step.getWayPoints() == null) {
			return;
		}
		for (LatLng point : step.getWayPoints()) {
			try {
				JSONObject jo = new JSONObject();
				jo.put("lat", point.latitude);
				jo.put("lng", point.longitude);
				points.put(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public ArrayList<RouteSegment> getSteps() {
		// Returns the live list, not a copy.
		return steps;
	}

	/**
	 * 路线经过点的JSON数组：[{"lat":..,"lng":..}, ...]
	 */
	public String getRouteJson() {
		return points.toString();
	}

	/**
	 * Same as getRouteJson.
	 */
	public String build() {
		return getRouteJson();
	}
}

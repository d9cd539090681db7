/*
 * Keeps a route's start and end both as map coordinates and as text, together with a code and a
 * name. Each point and its text are separate fields, so updating one does not update the other.
 */
package com.welvitor.jct.util.entity;

import com.baidu.mapapi.model.LatLng;

/**
 * 存放起点和终点信息
 *
 */
public class RouteEndpoints {
	/**
	 * All six fields start null; only the implicit constructor exists.
	 */
	private String code;
	private String name;
	private LatLng startPoint;
	private String startText;
	private String endText;
	private LatLng endPoint;

	public void setEndPoint(LatLng endPoint) {
		this.endPoint = endPoint;
	}

	public LatLng getEndPoint() {
		return endPoint;
	}

	public void setEndText(String endText) {
		this.endText = endText;
	}

	public String getEndText() {
		return endText;
	}

	public void setStartText(String startText) {
		this.startText = startText;
	}

	public String getStartText() {
		return startText;
	}

	public void setStartPoint(LatLng startPoint) {
		this.startPoint = startPoint;
	}

	public LatLng getStartPoint() {
		return startPoint;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}

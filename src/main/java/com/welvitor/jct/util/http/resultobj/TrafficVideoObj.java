/*
 * Describes one video monitoring point: its name, type, server address and port, codes, industry
 * and id, and coordinates kept as text, plus a map position built from those coordinates on first
 * request and then cached.
 */
package com.welvitor.jct.util.http.resultobj;

import com.baidu.mapapi.model.LatLng;

public class TrafficVideoObj {
	private String monName;
	private String extParams;
	private String monType;
	private String servAddr;
	private String servPort;
	private String monCode;
	private String comments;
	private String monIndustry;
	private String monId;
	/**
	 * Latitude and longitude stay as text here; getTrafficVideoLatLng parses them into numbers,
	 * latitude first.
	 */
	private String geoLat;
	private String geoLon;
	//公路视频站点地图位置
	private LatLng latlng;
	
	public String getMonName() {
		return monName;
	}
	public void setMonName(String monName) {
		this.monName = monName;
	}
	public String getExtParams() {
		return extParams;
	}
	public void setExtParams(String extParams) {
		this.extParams = extParams;
	}
	public String getMonType() {
		return monType;
	}
	public void setMonType(String monType) {
		this.monType = monType;
	}
	public String getServAddr() {
		return servAddr;
	}
	public void setServAddr(String servAddr) {
		this.servAddr = servAddr;
	}
	public String getServPort() {
		return servPort;
	}
	public void setServPort(String servPort) {
		this.servPort = servPort;
	}
	public String getMonCode() {
		return monCode;
	}
	public void setMonCode(String monCode) {
		this.monCode = monCode;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getMonIndustry() {
		return monIndustry;
	}
	public void setMonIndustry(String monIndustry) {
		this.monIndustry = monIndustry;
	}
	public String getMonId() {
		return monId;
	}
	public void setMonId(String monId) {
		this.monId = monId;
	}
	public String getGeoLat() {
		return geoLat;
	}
	public void setGeoLat(String geoLat) {
		this.geoLat = geoLat;
	}
	public String getGeoLon() {
		return geoLon;
	}
	public void setGeoLon(String geoLon) {
		this.geoLon = geoLon;
	}
	/**
	 * 根据经纬度获取位置
	 */
	public LatLng getTrafficVideoLatLng(){
		// The position is built only once. The first call parses geoLat and geoLon with
		// Double.valueOf, so both must already hold decimal text such as "30.5" or the call
		// throws. Later calls return the same cached object without parsing again.
		if(latlng==null){
			latlng = new LatLng(Double.valueOf(getGeoLat()), Double.valueOf(getGeoLon()));
		}
		return latlng;
	}
}

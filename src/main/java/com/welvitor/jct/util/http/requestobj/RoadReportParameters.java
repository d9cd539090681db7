/*
 * Holds the text, coordinates, attachment id, traffic type and road name of a traffic report, with
 * the relative service path. All six values come from the constructor and stay Strings, so
 * coordinates are not parsed here. The path accessors are spelled setinterfaceAddress and
 * getinterfaceAddress with a lowercase i, unlike getInterfaceAddress in the other request classes
 * in this package.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 描述：路况信息上报请求参数
 */
public class RoadReportParameters {
	private String interfaceAddress = "api/addRoadText.json";
	private String trafficText;
	// 纬度
	private String geoLat;
	// 经度
	private String geoLon;
	// 返回的上传附件名
	private String appAtchId;
	// 路况类别
	private String trafficType;
	// 路名
	private String roadName;

	/**
	 * @效果：构造函数
	 */
	public RoadReportParameters(String trafficText, String geoLat,
			String geoLon, String appAtchId, String trafficType, String roadName) {
		this.trafficText = trafficText;
		// geoLat takes the second argument and geoLon the third, so the order is latitude, then
		// longitude. Both are Strings, so a swap still compiles.
		this.geoLat = geoLat;
		this.geoLon = geoLon;
		this.appAtchId = appAtchId;
		this.trafficType = trafficType;
		this.roadName = roadName;
	}

	/**
	 * @效果：存取方法
	 */
	public String gettrafficText() {
		return trafficText;
	}

	public void settrafficText(String trafficText) {
		this.trafficText = trafficText;
	}

	public String getgeoLat() {
		return geoLat;
	}

	public void setgeoLat(String geoLat) {
		this.geoLat = geoLat;
	}

	public String getgeoLon() {
		return geoLon;
	}

	public void setgeoLon(String geoLon) {
		this.geoLon = geoLon;
	}

	public String getappAtchId() {
		return appAtchId;
	}

	public void setappAtchId(String appAtchId) {
		this.appAtchId = appAtchId;
	}

	public String gettrafficType() {
		return trafficType;
	}

	public void settrafficType(String trafficType) {
		this.trafficType = trafficType;
	}

	public String getroadName() {
		return roadName;
	}

	public void setroadName(String roadName) {
		this.roadName = roadName;
	}

	public void setinterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}

	public String getinterfaceAddress() {
		return interfaceAddress;
	}
}

/*
 * Holds the fields that describe a service point: its name, coordinates, appId, office phone and
 * address, with the relative service path. Coordinates are kept as Strings, so no numeric parsing
 * or range check happens here. servPosCode is the one field the constructor does not take.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 描述：地址簿服务点采集请求参数
 */
public class PointCollectionRequestParameters {
	/**
	 * Stays null until setservPosCode is called, since neither the constructor nor an initializer
	 * assigns it.
	 */
	private String servPosCode;
	private String interfaceAddress = "api/collect/saveServPos.json";
	/**
	 * @效果：请求参数
	 */
	// 服务点名
	private String servPosName;
	// 纬度
	private String geoLat;
	// 经度
	private String geoLon;
	private String appId;
	// 办公电话
	private String officePhone;
	// 服务点位置
	private String address;

	/**
	 * @效果：请求参数的构造
	 */
	public PointCollectionRequestParameters(String servPosName, String geoLat,
			String geoLon, String appId, String officePhone, String address) {
		this.servPosName = servPosName;
		// Latitude comes before longitude in the argument list, so geoLat receives the second
		// argument and geoLon the third. Swapping them would still compile.
		this.geoLat = geoLat;
		this.geoLon = geoLon;
		this.appId = appId;
		this.officePhone = officePhone;
		this.address = address;
	}

	/**
	 * @效果：请求参数存取方法
	 */
	public void setservPosCode(String servPosCode) {
		this.servPosCode = servPosCode;
	}

	public String getservPosCode() {
		return servPosCode;
	}

	public void setaddress(String address) {
		this.address = address;
	}

	public String getaddress() {
		return address;
	}

	public void setofficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	public String getofficePhone() {
		return officePhone;
	}

	public void setappId(String appId) {
		this.appId = appId;
	}

	public String getappId() {
		return appId;
	}

	public void setgeoLon(String geoLon) {
		this.geoLon = geoLon;
	}

	public String getgeoLon() {
		return geoLon;
	}

	public void setgeoLat(String geoLat) {
		this.geoLat = geoLat;
	}

	public String getgeoLat() {
		return geoLat;
	}

	public void setservPosName(String servPosName) {
		this.servPosName = servPosName;
	}

	public String getservPosName() {
		return servPosName;
	}

	/**
	 * @效果:获取接口地址
	 * */
	public String getInterfaceAddress() {
		return interfaceAddress;
	}

	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}
}

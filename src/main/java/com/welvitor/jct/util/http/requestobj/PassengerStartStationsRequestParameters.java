/*
 * Holds staType and staName for the start-station lookup, plus its relative service path. The
 * constructor takes the type first and the name second. Both are Strings, so a call with the two
 * swapped still compiles.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 描述：乘客订票，获取起点站
 */
public class PassengerStartStationsRequestParameters {
	private String interfaceAddress = "api/findLongDistanceBus/findStationsByZhoushang.json";
	/**
	 * @效果：请求数据的参数
	 */
	// 站点类型
	private String staType;
	// 站点名
	private String staName;

	/**
	 * @效果：站点名和类型构造
	 */
	public PassengerStartStationsRequestParameters(String staType,
			String staName) {
		// Nothing is validated here, and each value is kept as passed until a setter replaces it.
		this.staType = staType;
		this.staName = staName;
	}

	/**
	 * @效果：请求数据的参数存取方法
	 */
	public void setstaName(String staName) {
		this.staName = staName;
	}

	public String getstaName() {
		return staName;
	}

	public void setstaType(String staType) {
		this.staType = staType;
	}

	public String getstaType() {
		return staType;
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

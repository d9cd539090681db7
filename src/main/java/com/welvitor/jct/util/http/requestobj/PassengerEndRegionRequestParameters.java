/*
 * Carries only the relative service path for fetching the regions list. There are no request
 * values, and the setter can replace the default path.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 描述：乘客订票，获取终点站界面的地区
 */
public class PassengerEndRegionRequestParameters {
	private String interfaceAddress = "api/findLongDistanceBus/allCities.json";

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

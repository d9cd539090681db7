/*
 * Holds only the endpoint path for a mall link request, with no query values. The path starts at a
 * relative .json default that the setter can replace.
 */
package com.welvitor.jct.util.http.requestobj;

public class WineLinkParameters {
	private String interfaceAddress = "api/wineCulture/getMallUrl.json";
	

	/** 获取接口地址*/
	public String getInterfaceAddress() {
		return interfaceAddress;
	}

	/** 设置接口地址*/
	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}
}

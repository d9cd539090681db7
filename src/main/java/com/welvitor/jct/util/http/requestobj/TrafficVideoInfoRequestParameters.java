/*
 * Holds only the endpoint path for a video monitor list request. It defaults to a relative .json
 * path that the setter can replace.
 */
package com.welvitor.jct.util.http.requestobj;

public class TrafficVideoInfoRequestParameters {
	private String interfaceAddress = "api/videoMon/getVideoMonListAPP.json";

	public String getInterfaceAddress() {
		return interfaceAddress;
	}

	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}

	
}

/*
 * Carries the paging values for a traffic alert list request, plus its endpoint path, which can be
 * replaced.
 */
package com.welvitor.jct.util.http.requestobj;

/**交通资讯列表请求参数
 * */
public class TrafficInfoRequestParameters {
	private String interfaceAddress = "api/findAllTrafficAlerts.json";
	/** 页数*/
	private String pageIndex;
	/** 页大小*/
	private String pageSize;
	
	/**
	 * Unlike the int paging fields of the tourism and wine query classes, pageIndex and pageSize
	 * are strings. Callers pass text such as "1" and "10", and no numeric check happens here.
	 */
	public TrafficInfoRequestParameters(String pageIndex, String pageSize) {
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}
	
	public void setpageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	
	public String getpageSize() {
		return pageSize;
	}
	
	
	
	public void setpageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}
	
	public String getpageIndex() {
		return pageIndex;
	}
	
	public String getInterfaceAddress() {
		return interfaceAddress;
	}
	
	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}
	
	
}

/*
 * Carries a paged wine culture lookup keyed by cluId, with an int page index, an int page size and
 * a replaceable endpoint path.
 */
package com.welvitor.jct.util.http.requestobj;

public class WineCultureQueryParameters {
	private String interfaceAddress = "api/wineCulture/findWineCulture.json";
	private String cluId;
	private int pageIndex;
	private int pageSize;
	
	/**
	 * cluId is stored as given, null included. pageIndex and pageSize are not range-checked, so
	 * zero or negative values pass through unchanged.
	 */
	public WineCultureQueryParameters(String cluId, int pageIndex, int pageSize) {
		this.cluId = cluId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	public int getpageIndex() {
		return pageIndex;
	}
	
	public void setpageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	
	public int getpageSize() {
		return pageSize;
	}

	public void setpageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/** 获取接口地址*/
	public String getInterfaceAddress() {
		return interfaceAddress;
	}

	/** 设置接口地址*/
	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}
	
	public String getcluId() {
		return cluId;
	}
	
	public void setcluId(String cluId) {
		this.cluId = cluId;
	}
	
}

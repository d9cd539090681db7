/*
 * Holds the endpoint path and the platform type for a version list query. Both start with defaults
 * and can be replaced through setters.
 */
package com.welvitor.jct.util.http.requestobj;

/**更新内容请求参数
 */
public class UpdateContentParameters {
	private String interfaceAddress = "api/ver/qryVersionList.json";
	
	private String platType = "A";
	
	 public String getInterfaceAddress() {
		return interfaceAddress;
	}

	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}
	
	/**
	 * Only interfaceAddress appears in the text, not platType. Two objects that differ only in
	 * platType therefore log the same string.
	 */
	@Override
	public String toString() {
		return "UpdateContentParameters [interfaceAddress=" + interfaceAddress + "]";
	}

	public String getPlatType() {
		return platType;
	}

	public void setPlatType(String platType) {
		this.platType = platType;
	}

}

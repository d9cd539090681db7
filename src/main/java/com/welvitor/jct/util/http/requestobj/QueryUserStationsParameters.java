/*
 * Holds a busLineId and an int oriFlag for the line lookup, with the relative service path. One
 * constructor sets only the line id, and the other sets both values. The stored path starts with a
 * slash.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 查询Station的列表参数
 */
public class QueryUserStationsParameters {
	private String interfaceAddress="/api/collect/findBusLine.json";
	private String busLineId;
	private int oriFlag;
	
	/**
	 * oriFlag is not assigned here, so it keeps the int default 0. For example, new
	 * QueryUserStationsParameters("x") makes getOriFlag() return 0.
	 */
	public QueryUserStationsParameters(String busLineId){
		
		this.busLineId = busLineId;
	}
	
	public QueryUserStationsParameters(String busLineId, int oriFlag){
		this.busLineId = busLineId;
		this.oriFlag = oriFlag;
	}

	public String getInterfaceAddress() {
		return interfaceAddress;
	}

	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}

	public String getBusLineId() {
    	return busLineId;
    }
	public void setBusLineId(String busLineId) {
    	this.busLineId = busLineId;
    }
	public int getOriFlag() {
    	return oriFlag;
    }
	public void setOriFlag(int oriFlag) {
    	this.oriFlag = oriFlag;
    }

	/**
	 * Prints the path, the line id and the flag in one line.
	 */
	@Override
    public String toString() {
	    return "QueryUserStationsParameters [interfaceAddress="
	            + interfaceAddress + ", busLineId=" + busLineId + ", oriFlag="
	            + oriFlag + "]";
    }
	
}

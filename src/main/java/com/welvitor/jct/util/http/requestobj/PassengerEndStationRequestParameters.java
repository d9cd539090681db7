/*
 * Holds one request value, stationName, and the relative service path for the destination station
 * lookup. The constructor sets the name, and the setters can replace either field later.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 描述：乘客订票，获取终点站界面的站点
 */
public class PassengerEndStationRequestParameters {
	private String interfaceAddress="api/findLongDistanceBus/allStations.json"; 
	/**
	 * @效果：请求数据的参数
	 */
	//终点站名
	private String stationName;
	
	/**
	 * @效果：请求参数的构造
	 */
	public PassengerEndStationRequestParameters(String stationName){
		// The name is stored as given, and null is not rejected.
		this.stationName=stationName;
	}
	
	/**
	 * @效果：请求参数存取方法
	 */
	public void setstationName(String stationName){
		this.stationName=stationName;
	}
	public String getstationName(){
		return stationName;
	}
	/**
	 * @效果:获取接口地址
	 * */
	public String getInterfaceAddress(){
		return interfaceAddress;
	}
	public void setInterfaceAddress(String interfaceAddress){
		this.interfaceAddress=interfaceAddress;
	}
}

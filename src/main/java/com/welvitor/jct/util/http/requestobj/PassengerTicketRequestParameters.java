/*
 * Holds the three values for the route list query, startTime, dCityName and stationName, with the
 * relative service path. startTime is kept as a plain String, so this class fixes no date format,
 * and the builder of the object chooses the text.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 描述：乘客订票，获取线路
 */
public class PassengerTicketRequestParameters {
	private String interfaceAddress="api/transportLine/getTransportLineList.json"; 
	/**
	 * @效果：请求数据的参数
	 */
	//发车日期
	private String startTime;
	//终点城市
	private String dCityName;
	//站点名
	private String stationName;
	
	/**
	 * @效果：请求参数的构造
	 */
	public PassengerTicketRequestParameters(String startTime,String dCityName,String stationName){
		// Arguments come in the order startTime, dCityName, stationName. All three are Strings, so
		// a wrong order still compiles and stores mismatched values.
		this.startTime=startTime;
		this.dCityName=dCityName;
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
	public void setdCityName(String dCityName){
		this.dCityName=dCityName;
	}
	public String getdCityName(){
		return dCityName;
	}
	public void setstartTime(String startTime){
		this.startTime=startTime;
	}
	public String getstartTime(){
		return startTime;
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

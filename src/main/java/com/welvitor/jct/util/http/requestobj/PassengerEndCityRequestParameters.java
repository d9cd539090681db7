/*
 * Holds the two values for the destination lookup, dStaType and dStaName, together with the
 * relative service path for that query. The constructor sets both values, and the setters can
 * change them later.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 描述：乘客订票，获取终点城市
 */
public class PassengerEndCityRequestParameters {
	private String interfaceAddress="api/transportLine/getDestStaList.json"; 
	/**
	 * @效果：请求数据的参数
	 */
	//站点类型
	private String dStaType;
	//站点名
	private String dStaName;
	
	/**
	 * @效果：请求参数的构造
	 */
	public PassengerEndCityRequestParameters(String dStaType,String dStaName){
		// Arguments are stored without checks, so a null or empty string stays as given.
		this.dStaType=dStaType;
		this.dStaName=dStaName;
	}
	
	/**
	 * @效果：请求参数存取方法
	 */
	public void setdStaName(String dStaName){
		this.dStaName=dStaName;
	}
	public String getdStaName(){
		return dStaName;
	}
	public void setdStaType(String dStaType){
		this.dStaType=dStaType;
	}
	public String getdStaType(){
		return dStaType;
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

/*
 * Holds a parameter name and the service path for the system parameter query. The only constructor
 * assigns interfaceAddress from its first argument after the field initializer has run, so the
 * stored path is always the caller's value, null included. paramName is public, so it can also be
 * written directly.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 描述：获取系统参数请求参数
 */
public class SystemRequestParameters {
	private String interfaceAddress="api/systemParam.json"; 
	/**
	 * @效果：请求数据的参数
	 */
	//参数名
    public String  paramName;
	/**
	 * @效果:获取接口地址
	 * */
	public String getInterfaceAddress(){
		return interfaceAddress;
	}
	public void setInterfaceAddress(String interfaceAddress){
		this.interfaceAddress=interfaceAddress;
	}
	/**
	 * @效果：请求数据的参数存取方法
	 */
	public void setparamName(String paramName){
		this.paramName=paramName;
	}
	public String getparamName(){
		return paramName;
	}
	/**
	 * @效果：有参构造函数
	 */
	public SystemRequestParameters(String interfaceAddress,String paramName){
		this.interfaceAddress=interfaceAddress;
		this.paramName=paramName;
	}
}

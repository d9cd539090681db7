/*
 * Holds the eight login values and the relative service path for the login call. The constructor
 * takes every value as a String, as is, and each one has a getter and setter pair, so the object
 * can be built once and adjusted afterwards. Nothing here derives or validates a value.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 描述：登录请求参数
 */
public class PersonLoginRequestParameters {
	private String interfaceAddress="api/login.json"; 
	/**
	 * @效果：登录请求的参数
	 */
	private String loginName;
	private String password;
	private String deviceId;
	private String clientUserId;
	private String channelId;
	private String platType;
	private String version;
	private String oauthId;
	
	/**
	 * @效果：请求参数的构造
	 */
	public PersonLoginRequestParameters(String loginName,String password,String deviceId,String clientUserId,String channelId,String platType,String version,String oauthId){
		// super() only invokes the Object constructor, and the assignments that follow copy each
		// argument into the field of the same name.
		super();
		// All eight parameters are Strings, so the compiler cannot catch a swapped order. Callers
		// must pass loginName, password, deviceId, clientUserId, channelId, platType, version and
		// oauthId in exactly that sequence.
		this.loginName=loginName;
		this.password=password;
		this.deviceId=deviceId;
		this.clientUserId=clientUserId;
		this.channelId=channelId;
		this.platType=platType;
		this.version=version;
		this.oauthId=oauthId;
	}
	
	/**
	 * @效果：请求参数存取方法
	 */
	public String getoauthId(){
		return oauthId;
	}
	
	public void setoauthId(String oauthId){
		this.oauthId=oauthId;
	}
	public String getversion(){
		return version;
	}
	public void setversion(String version){
		this.version=version;
	}
	public String getplatType(){
		return platType;
	}
	public void setplatType(String platType){
		this.platType=platType;
	}
	public String getchannelId(){
		return channelId;
	}
	public void setchannelId(String channelId){
		this.channelId=channelId;
	}
	public String getclientUserId(){
		return clientUserId;
	}
	public void setclientUserId(String clientUserId){
		this.clientUserId=clientUserId;
	}
	public String getdeviceId(){
		return deviceId;
	}
	public void setdeviceId(String deviceId){
		this.deviceId=deviceId;
	}
	public String getpassword(){
		return password;
	}
	public void setpassword(String password){
		this.password=password;
	}
	public String getloginName(){
		return loginName;
	}
	public void setloginName(String loginName){
		this.loginName=loginName;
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

/*
 * Carries the seven string values of a U盟 login request together with its endpoint path. All seven
 * are set at construction, each can be changed later through its own setter, and none is checked.
 */
package com.welvitor.jct.util.http.requestobj;

/**U盟建权请求参数
 */
public class UMOauthParameters {
	private String interfaceAddress = "api/oauthLogin.json";
	/** U盟用户标识 */
	private String oauthId;
	/** 客户端设备ID */
	private String deviceId;
	/** 客户端用户ID*/
	private String clientUserId;
	/** 渠道ID*/
	private String channelId;
	/** 平台类型*/
	private String platType;
	/** 版本信息*/
	private String version;
	/**
	 * oauthPlatType is separate from platType. It is filled from the seventh constructor argument,
	 * while platType comes from the fifth.
	 */
	private String oauthPlatType;
	
	/**
	 * All seven parameters are Strings, so the compiler cannot catch arguments passed in the wrong
	 * order. They are assigned purely by position; for example, the third argument always lands in
	 * clientUserId. No argument is checked for null.
	 */
	public UMOauthParameters(String oauthId, String deviceId, String clientUserId, String channelId, String platType, String version, String oauthPlatType) {
		this.oauthId = oauthId;
		this.deviceId = deviceId;
		this.clientUserId = clientUserId;
		this.channelId = channelId;
		this.platType = platType;
		this.version = version;
		this.oauthPlatType = oauthPlatType;
	}
	
	public void setoauthPlatType(String oauthPlatType) {
		this.oauthPlatType = oauthPlatType;
	}
	
	public String getoauthPlatType() {
		return oauthPlatType;
	}
	
	public void setversion(String version) {
		this.version = version;
	}
	
	public String getversion() {
		return version;
	}
	
	public void setplatType(String platType) {
		this.platType = platType;
	}
	
	public String getplatType() {
		return platType;
	}
	
	public void setchannelId(String channelId) {
		this.channelId = channelId;
	}
	
	public String getchannelId() {
		return channelId;
	}
	
	public void setclientUserId(String clientUserId) {
		this.clientUserId = clientUserId;
	}
	
	public String getclientUserId() {
		return clientUserId;
	}
	
	public void setdeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	public String getdeviceId() {
		return deviceId;
	}
	
	public void setoauthId(String oauthId) {
		this.oauthId = oauthId;
	}
	
	public String getoauthId() {
		return oauthId;
	}
	
	public String getInterfaceAddress() {
		return interfaceAddress;
	}
	
	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}
	
}

/*
 * Holds a service name, a method name and a USERID for the secretary tab's traffic query. Instead
 * of a path field it carries SERVICE_NAME and method, both preset, and only USERID comes from the
 * constructor.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 小秘书-实时交通tab参数请求
 */
public class SecretaryTrafficParameters {
	private String SERVICE_NAME = "IndividualCenterService";
	private String method = "queryTrafficResultInfoNew";
	private String USERID;
	
	public SecretaryTrafficParameters(String USERID) {
		this.USERID = USERID;
	}

	public String getSERVICE_NAME() {
    	return SERVICE_NAME;
    }

	public void setSERVICE_NAME(String sERVICE_NAME) {
    	SERVICE_NAME = sERVICE_NAME;
    }

	public String getMethod() {
    	return method;
    }

	public void setMethod(String method) {
    	this.method = method;
    }

	public String getUSERID() {
    	return USERID;
    }

	public void setUSERID(String uSERID) {
    	USERID = uSERID;
    }

	/**
	 * Prints the three fields in declaration order.
	 */
	@Override
    public String toString() {
	    return "MainPageReminderInfoRequestParameters [SERVICE_NAME="
	            + SERVICE_NAME + ", method=" + method + ", USERID=" + USERID
	            + "]";
    }

}

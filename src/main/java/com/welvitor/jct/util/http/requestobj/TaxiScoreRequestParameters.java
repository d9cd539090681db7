/*
 * Holds the four string values of a taxi score request. A service name and a method name start
 * from fixed defaults, and a points string and an hour come from the only constructor.
 */
package com.welvitor.jct.util.http.requestobj;

public class TaxiScoreRequestParameters {
	private String SERVICE_NAME = "TakeTaxiService";
	private String method = "getPointScoreWithBaidu";
	/**
	 * POINTS_STR and HOUR have no defaults, and the two-argument constructor is the only one, so
	 * both are set when the object is created. Null is stored as given.
	 */
	private String POINTS_STR;
	private String HOUR;
	
	public TaxiScoreRequestParameters(String POINTS_STR,String HOUR) {
		this.POINTS_STR = POINTS_STR;
		this.HOUR = HOUR;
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
	public String getPOINTS_STR() {
		return POINTS_STR;
	}
	public void setPOINTS_STR(String pOINTS_STR) {
		POINTS_STR = pOINTS_STR;
	}
	public String getHOUR() {
		return HOUR;
	}
	public void setHOUR(String hOUR) {
		HOUR = hOUR;
	}
	
}

/*
 * Carries a paged query for a scenic spot or food name, plus the endpoint path it targets. The
 * path starts as a relative .json path and can be replaced through the setter.
 */
package com.welvitor.jct.util.http.requestobj;

/** 景点信息列表请求参数
 *
 */
public class TourismQueryParameters {
	private String interfaceAddress = "api/touristAttractions/getTouristAttractionsList.json";
	/** 景点或者美食名称*/
	private String scenicName;
	/** 页数*/
	private int page;
	/** 行数*/
	private int rows;
	/**
	 * page and rows are stored as given. Nothing here checks for zero or negative values.
	 */
	public TourismQueryParameters(String scenicName, int page, int rows) {
		this.scenicName = scenicName;
		this.page = page;
		this.rows = rows;
	}
	
	public void setrows(int rows) {
		this.rows = rows;
	}
	public int getrows() {
		return rows;
	}
	
	public void setpage(int page) {
		this.page = page;
	}
	public int getpage() {
		return page;
	}
	
	public void setscenicName(String scenicName) {
		this.scenicName = scenicName;
	}
	public String getscenicName() {
		return scenicName;
	}
	/** 获取接口地址*/
	public String getInterfaceAddress() {
		return interfaceAddress;
	}

	/** 设置接口地址*/
	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}
	
}

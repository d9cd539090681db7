/*
 * Holds page and rows for the paged service-point query, with the relative service path. Both ints
 * are stored as passed, with no range check. For example, new ServPosRequestParameters(2, 10)
 * makes getpage() return 2 and getrows() return 10.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 描述：地址簿服务点查询请求参数
 */
public class ServPosRequestParameters {
	private String interfaceAddress = "api/collect/findServPos.json";
	/**
	 * @效果：请求参数
	 */
	// 页数
	private int page;
	// 每页数据条数
	private int rows;

	/**
	 * @效果：构造函数
	 */
	public ServPosRequestParameters(int page, int rows) {
		this.page = page;
		this.rows = rows;
	}

	/**
	 * @效果：请求参数存取方法
	 */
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

	/**
	 * @效果:获取接口地址
	 * */
	public String getInterfaceAddress() {
		return interfaceAddress;
	}

	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}
}

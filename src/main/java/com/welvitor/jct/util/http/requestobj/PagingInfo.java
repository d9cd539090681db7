/*
 * A page cursor: addPageIndex moves to the next page, and clearPageIndex returns to page 1.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 分页信息：页码从 1 开始
 */
public class PagingInfo {
	private int pageIndex = 1;
	/**
	 * Zero until setPageSize is called.
	 */
	private int pageSize;

	public int getPageIndex() {
		return pageIndex;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void addPageIndex() {
		pageIndex++;
	}
	public void clearPageIndex() {
		pageIndex = 1;
	}
}

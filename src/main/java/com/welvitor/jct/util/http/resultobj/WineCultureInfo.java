/*
 * A read-only holder of seven string fields, from atcTitle to picUrl; atcNum and atcPrice are
 * strings, so any numeric use needs parsing by the caller.
 */
package com.welvitor.jct.util.http.resultobj;

public class WineCultureInfo {
	private String atcTitle;
	private String atcContent;
	private String atcContentNP;
	private String atcCompany;
	private String atcNum;
	private String atcPrice;
	private String picUrl;

	public String getatcTitle() {
		return atcTitle;
	}
	public String getatcContent() {
		return atcContent;
	}
	public String getatcContentNP() {
		return atcContentNP;
	}
	public String getatcCompany() {
		return atcCompany;
	}
	public String getatcNum() {
		return atcNum;
	}
	public String getatcPrice() {
		return atcPrice;
	}
	public String getpicUrl() {
		return picUrl;
	}
}

/*
 * Holds one item of an app list result: an id, display text, a load state and a folder state.
 */
package com.welvitor.jct.util.http.resultobj;

public class AppObj {
	/**
	 * isLoad and folderState are strings, not booleans, so callers must compare their text. No
	 * allowed values are defined here.
	 */
	private String isLoad;
	private String id;
	private String text;
	private String folderState;
	
	public void setisLoad(String isLoad) {
		this.isLoad = isLoad;
	}
	public String getisLoad() {
		return isLoad;
	}
	
	public void setid(String id) {
		this.id = id;
	}
	public String getid() {
		return id;
	}
	
	public void settext(String text) {
		this.text = text;
	}
	public String gettext() {
		return text;
	}
	
	public void setfolderState(String folderState) {
		this.folderState = folderState;
	}
	public String getfolderState() {
		return folderState;
	}
	
	
}

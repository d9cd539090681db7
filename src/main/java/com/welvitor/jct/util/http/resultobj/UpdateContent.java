/*
 * Describes an app version record of state, versionContent, appPath, versionNbr, platName and
 * isForce, all kept as text and reached through getters and setters.
 */
package com.welvitor.jct.util.http.resultobj;

public class UpdateContent {
	private String state;
	private String versionContent;
	private String appPath;
	private String versionNbr;
	private String platName;
	/**
	 * The isForce accessors appear before the field they use, which Java allows because a field is
	 * visible throughout the class body.
	 */
	public void setisForce(String text){
		this.isForce = text;
	}
	public String getisForce(){
		return this.isForce;
	}
	private String isForce;
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getVersionContent() {
		return versionContent;
	}
	public void setVersionContent(String versionContent) {
		this.versionContent = versionContent;
	}
	public String getAppPath() {
		return appPath;
	}
	public void setAppPath(String appPath) {
		this.appPath = appPath;
	}
	public String getVersionNbr() {
		return versionNbr;
	}
	public void setVersionNbr(String versionNbr) {
		this.versionNbr = versionNbr;
	}
	public String getPlatName() {
		return platName;
	}
	public void setPlatName(String platName) {
		this.platName = platName;
	}
	@Override
	public String toString() {
		// Builds text such as "UpdateContent [state=..., versionContent=..., appPath=...,
		// versionNbr=..., platName=...]", where a null field prints as the word null.
		return "UpdateContent [state=" + state + ", versionContent="
				+ versionContent + ", appPath=" + appPath + ", versionNbr="
				+ versionNbr + ", platName=" + platName + "]";
	}
	
}

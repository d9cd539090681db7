/*
 * Holds a reply with a success flag and a currentValue string, set and read through lowercase
 * accessors.
 */
package com.welvitor.jct.util.http.resultobj;

public class VerUpdateInfo {
	private boolean success;
	private String currentValue;
	public void setcurrentValue(String arg){
		this.currentValue = arg;
	}
	public String getcurrentValue(){
		return this.currentValue;
	}
	public void setsuccess(boolean arg){
		this.success = arg;
	}
	public boolean getsuccess(){
		return this.success;
	}
}

/*
 * Wraps a success flag and a list of AppObj items. success is false and result is null until their
 * setters run, so check result for null before iterating.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class AppResultInfo {
	private boolean success;
	private ArrayList<AppObj> result;
	
	public void setsuccess(boolean success) {
		this.success = success;
	}
	public boolean getsuccess() {
		return success;
	}
	
	public void setresult(ArrayList<AppObj> result) {
		this.result = result;
	}
	public ArrayList<AppObj> getresult() {
		return result;
	}
	
	
}

/*
 * Groups the pile position entries for one bicycle code with a success flag.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

/**返回结果
 */
public class BicyclePilePositionResult {
	/**
	 * success defaults to false and bicycleList to null, so an object whose setters never ran
	 * reads as a failed result with no list. Check bicycleList for null before use.
	 */
	private boolean success;
	private String bicycleCode;
	private ArrayList<BicyclePilePositionInfo> bicycleList;
	
	
	public boolean getsuccess() {
		return success;
	}
	
	public void setsuccess(boolean success) {
		this.success = success;
	}
	
	public void setbicycleCode(String bicycleCode) {
		this.bicycleCode = bicycleCode;
	}
	public String getbicycleCode() {
		return bicycleCode;
	}
	
	public void setbicycleList(ArrayList<BicyclePilePositionInfo> bicycleList) {
		this.bicycleList = bicycleList;
	}
	public ArrayList<BicyclePilePositionInfo> getbicycleList() {
		return bicycleList;
	}
	
}

/*
 * Holds a reply carrying a success flag and a trainDay value kept as text, set and read through
 * lowercase accessors.
 */
package com.welvitor.jct.util.http.resultobj;

public class TrainDaysInfo {
	private boolean success;
	private String trainDay;
	public void setsuccess(boolean arg){
		this.success = arg;
	}
	public boolean getsuccess(){
		return this.success;
	}
	public void settrainDay(String arg){
		this.trainDay = arg;
	}
	public String gettrainDay(){
		return this.trainDay;
	}
}

/*
 * Holds a station search reply: a pois list of TravelStationResult entries, a success flag and
 * staType text, each set and read through lowercase accessors.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class TravelStationResultInfo {
	private ArrayList<TravelStationResult> pois;
	private boolean success;
	private String staType;
	public void setpois(ArrayList<TravelStationResult> arg){
		this.pois = arg;
	}
	public ArrayList<TravelStationResult> getpois(){
		return this.pois;
	}
	public void setsuccess(boolean arg){
		this.success = arg;
	}
	public boolean getsuccess(){
		return this.success;
	}
	public void setstaType(String text){
		this.staType = text;
	}
	public String getstaType(){
		return this.staType;
	}
}

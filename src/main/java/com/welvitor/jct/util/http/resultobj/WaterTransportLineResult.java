/*
 * Holds a reply with a success flag, a message and the waterShipList of WaterTransportLineInfo
 * entries, set and read through lowercase accessors, with the list kept by reference as given.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class WaterTransportLineResult {
	private boolean success;
	private String message;
	private ArrayList<WaterTransportLineInfo> waterShipList;
	public void setsuccess(boolean arg){
		this.success = arg;
	}
	public boolean getsuccess(){
		return this.success;
	}
	public void setmessage(String text){
		this.message = text;
	}
	public String getmessage(){
		return this.message;
	}
	public void setwaterShipList(ArrayList<WaterTransportLineInfo> arg){
		this.waterShipList = arg;
	}
	public ArrayList<WaterTransportLineInfo> getwaterShipList(){
		return this.waterShipList;
	}
}

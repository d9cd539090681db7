/*
 * Holds a reply with a success flag, a message and a list of TrafficVideoObj entries, each set and
 * read through lowercase accessors.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class TrafficVideoInfoResult {
	private boolean success;
	private String message;
	private ArrayList<TrafficVideoObj> vedioMonList;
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
	/**
	 * The list passed here is stored in vedioMonList and read back through getvedioMonList.
	 */
	public void setdataList(ArrayList<TrafficVideoObj> arg){
		this.vedioMonList = arg;
	}
	public ArrayList<TrafficVideoObj> getvedioMonList(){
		return this.vedioMonList;
	}
}

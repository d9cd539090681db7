/*
 * A result with a success flag, a message and a list of WaterTransportStationInfo entries, exposed
 * read-only.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class WaterTransportStationResult {
	private boolean success;
	private String message;
	/**
	 * Null unless assigned.
	 */
	private ArrayList<WaterTransportStationInfo> pispTransportStaList;

	public boolean getsuccess(){
		return this.success;
	}
	public String getmessage(){
		return this.message;
	}
	public ArrayList<WaterTransportStationInfo> getpispTransportStaList(){
		return this.pispTransportStaList;
	}
}

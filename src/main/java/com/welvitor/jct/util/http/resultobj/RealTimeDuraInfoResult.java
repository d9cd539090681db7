/*
 * Holds one ride-duration response: a line name, a stop rank and name, a success flag and the list
 * of RealTimeDuraInfo entries.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

/**
 * 实时公交查询--站点间乘车时长
 */

public class RealTimeDuraInfoResult {

	private String busLineName;

	/**
	 * strank is a string here, although RealTimeBusInfo and RealTimeBusStationsInfo hold it as an
	 * int.
	 */
	private String strank;

	private String stationName;

	/*
	 * 请求是否成功
	 */
	private boolean success;

	private ArrayList<RealTimeDuraInfo> duras;
	
	public String getbusLineName(){
		return busLineName;
	}
	public void setbusLineName(String busLineName){
		this.busLineName = busLineName;
	}
	
	public String getstrank(){
		return strank;
	}
	
	public void setstrank(String strank){
		this.strank = strank;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	/**
	 * Returns false until setSuccess(true) is called.
	 */
	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public ArrayList<RealTimeDuraInfo> getDuras() {
		return duras;
	}

	public void setDuras(ArrayList<RealTimeDuraInfo> duras) {
		this.duras = duras;
	}

	/**
	 * Prints stationName, success and duras only; busLineName and strank are left out.
	 */
	@Override
	public String toString() {
		return "RealTimeDuraInfoResult [stationName=" + stationName
				+ ", success=" + success + ", duras=" + duras + "]";
	}
}

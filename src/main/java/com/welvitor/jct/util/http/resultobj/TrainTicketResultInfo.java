/*
 * Holds a train ticket query reply: the list of TrainTicketInfo rows, a success flag, and the
 * fromStation, queryDate and toTtation text, each set and read through lowercase accessors.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class TrainTicketResultInfo {
	/**
	 * Each entry is one train row, and the list is kept by reference exactly as passed to
	 * setdataList.
	 */
	private ArrayList<TrainTicketInfo> dataList;
	private boolean success;
	private String fromStation;
	private String queryDate;
	private String toTtation;
	
	public void setdataList(ArrayList<TrainTicketInfo> arg){
		this.dataList = arg;
	}
	public ArrayList<TrainTicketInfo> getdataList(){
		return this.dataList;
	}
	public void setsuccess(boolean arg){
		this.success = arg;
	}
	public boolean getsuccess(){
		return this.success;
	}
	public void setfromStation(String text){
		this.fromStation = text;
	}
	public String getfromStation(){
		return this.fromStation;
	}
	public void setqueryDate(String text){
		this.queryDate = text;
	}
	public String getqueryDate(){
		return this.queryDate;
	}
	public void settoTtation(String text){
		this.toTtation = text;
	}
	public String gettoTtation(){
		return this.toTtation;
	}
}

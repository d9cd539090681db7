/*
 * Describes one trip schedule: start time, trip type, tripSche text, user and schedule ids, and a
 * coltroads list of HomeCompanyObj entries, each read and written without checks.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class TripScheObj {
	private String startTime;
	/**
	 * The list is stored and returned by reference, so a caller that changes it also changes this
	 * object's contents.
	 */
	private ArrayList<HomeCompanyObj> coltroads;
	private String tripType;
	private String tripSche;
	private String pubUserId;
	private String tripScheId;
	
	public ArrayList<HomeCompanyObj> getcoltroads(){
		return this.coltroads;
	}
	public void setcoltroads(ArrayList<HomeCompanyObj> arg){
		this.coltroads = arg;
	}
	public String gettripType(){
		return this.tripType;
	}
	public void settripType(String text){
		this.tripType = text;
	}
	public String getstartTime(){
		return this.startTime;
	}
	public void setstartTime(String text){
		this.startTime = text;
	}
	public String gettripSche(){
		return tripSche;
	}
	public void settripSche(String text){
		this.tripSche = text;
	}
	public String getpubUserId() {
		return pubUserId;
	}
	public void setpubUserId(String pubUserId) {
		this.pubUserId = pubUserId;
	}
	public String gettripScheId(){
		return tripScheId;
	}
	public void settripScheId(String tripScheId){
		this.tripScheId = tripScheId;
	}
}

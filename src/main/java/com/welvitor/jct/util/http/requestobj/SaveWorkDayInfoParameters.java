/*
 * Holds a trip plan to be saved: its id, type, detail string, start time, edit type and a list of
 * PathObj routes, with the relative service path. The constructor takes all six values in that
 * order, and each has a getter and setter. Strings are stored as given, and the route list is kept
 * by reference rather than copied.
 */
package com.welvitor.jct.util.http.requestobj;

import com.welvitor.jct.util.http.resultobj.PathObj;

import java.util.ArrayList;

/**
 * 描述：保存收藏的工作日线路
 */
public class SaveWorkDayInfoParameters {
	private String interfaceAddress="api/collect/tripsche.json"; 
	/**
	 * @效果：请求参数
	 */
	//出行计划ID
	private String tripScheId;
	//出行计划类型
	private String tripType;
	//行程计划数据的详细信息串
	private String tripSche;
	//行程发生时间 
	private String startTime;
	//数据编辑类型
	private String editType;
	//数据结构为row
	private ArrayList<PathObj> coltroads;
	
	/**
	 * @效果：请求参数的构造
	 */
	public SaveWorkDayInfoParameters(String tripScheId,String tripType,String tripSche,String startTime,String editType,ArrayList<PathObj> coltroads){
		// Five String arguments come before the list. Because they share one type, a swapped pair
		// still compiles, so callers must keep the order tripScheId, tripType, tripSche,
		// startTime, editType.
		this.tripScheId=tripScheId;
		this.tripType=tripType;
		this.tripSche=tripSche;
		this.startTime=startTime;
		this.editType=editType;
		this.coltroads=coltroads;
	}
	
	/**
	 * @效果：请求参数存取方法
	 */
	public void setcoltroads(ArrayList<PathObj> coltroads){
		// Only the reference is kept, so edits made to the passed list after this call are visible
		// through getcoltroads, and null is accepted.
		this.coltroads=coltroads;
	}
	public ArrayList<PathObj> getcoltroads(){
		return coltroads;
	}
	public void seteditType(String editType){
		this.editType=editType;
	}
	public String geteditType(){
		return editType;
	}
	public void setstartTime(String startTime){
		this.startTime=startTime;
	}
	public String getstartTime(){
		return startTime;
	}
	public void settripSche(String tripSche){
		this.tripSche=tripSche;
	}
	public String gettripSche(){
		return tripSche;
	}
	public void settripType(String tripType){
		this.tripType=tripType;
	}
	public String gettripType(){
		return tripType;
	}
	/**
	 * @效果:获取接口地址
	 * */
	public String getInterfaceAddress(){
		return interfaceAddress;
	}
	public void setInterfaceAddress(String interfaceAddress){
		this.interfaceAddress=interfaceAddress;
	}
	public void settripScheId(String tripScheId){
		this.tripScheId=tripScheId;
	}
	public String gettripScheId(){
		return tripScheId;
	}
}

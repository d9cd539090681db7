/*
 * Describes one water transport line (name, start and end stations and times, itvTime, price,
 * servTime, cptTime, staName, shipType, comments and state, all as text) and lets Android pass it
 * between components as a Parcelable. writeToParcel writes the thirteen fields in declaration
 * order, and CREATOR reads them back in that same order, so both must change together.
 */
package com.welvitor.jct.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

public class WaterTransportLineInfo implements Parcelable{
	String lineName;
	String startSta;
	String endSta;
	String startTime;
	String endTime;
	String itvTime;
	String price;
	String servTime;
	String cptTime;
	String staName;
	String shipType;
	String comments;
	String state;
	/**
	 * Takes all thirteen values in field order and stores each one as given, nulls included.
	 */
	public WaterTransportLineInfo(String lineName, String startSta,
			String endSta, String startTime, String endTime, String itvTime,
			String price, String servTime, String cptTime, String staName,
			String shipType, String comments, String state) {
		super();
		this.lineName = lineName;
		this.startSta = startSta;
		this.endSta = endSta;
		this.startTime = startTime;
		this.endTime = endTime;
		this.itvTime = itvTime;
		this.price = price;
		this.servTime = servTime;
		this.cptTime = cptTime;
		this.staName = staName;
		this.shipType = shipType;
		this.comments = comments;
		this.state = state;
	}
	public void setstate(String arg){
		this.state = arg;
	}
	public String getstate(){
		return this.state;
	}
	public void setcomments(String  arg){
		this.comments = arg;
	}
	public String getcomments(){
		return this.comments;
	}
	public void setshipType(String arg){
		this.shipType = arg;
	}
	public String getshipType(){
		return this.shipType;		
	}
	public void setstaName(String arg){
		this.staName = arg;
	}
	public String getstaName(){
		return this.staName;
	}
	public void setcptTime(String arg){
		this.cptTime = arg;
	}
	public String getcptTime(){
		return this.cptTime;
	}
	public void setservTime(String arg){
		this.servTime = arg;
	}
	public String getservTime(){
		return this.servTime;
	}
	public void setprice(String arg){
		this.price = arg;
	}
	public String getprice(){
		return this.price;
	}
	public void setitvTime(String arg){
		this.itvTime = arg;
	}
	public String getitvTime(){
		return this.itvTime;
	}
	public void setendTime(String arg){
		this.endTime = arg;
	}
	public String getendTime(){
		return this.endTime;
	}
	public void setstartTime(String arg){
		this.startTime = arg;
	}
	public String getstartTime(){
		return this.startTime;
	}
	public void setendSta(String arg){
		this.endSta = arg;
	}
	public String getendSta(){
		return this.endSta;
	}
	public void setstartSta(String arg){
		this.startSta = arg;
	}
	public String getstartSta(){
		return this.startSta;
	}
	public void setlineName(String arg){
		this.lineName = arg;
	}
	public String getlineName(){
		return this.lineName;
	}
	
	/**
	 * Android looks up this public static field by the name CREATOR to rebuild instances from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<WaterTransportLineInfo> CREATOR = new Creator<WaterTransportLineInfo>() {

		@Override
		public WaterTransportLineInfo[] newArray(int size) {
			return new WaterTransportLineInfo[size];
		}

		@Override
		public WaterTransportLineInfo createFromParcel(Parcel in) {
			// The thirteen empty strings only satisfy the constructor, and each field is replaced
			// by the reads below.
			WaterTransportLineInfo data = new WaterTransportLineInfo("","","","","","","","","","","","", "");  
            // Order must match writeToParcel: lineName is written and read first, and state last.
            // A null that was written comes back as null.
            data.lineName = in.readString();
            data.startSta = in.readString();
            data.endSta = in.readString();
            data.startTime = in.readString();
            data.endTime = in.readString();
            data.itvTime = in.readString();
            data.price = in.readString();
            data.servTime = in.readString();
            data.cptTime = in.readString();
            data.staName = in.readString();
            data.shipType = in.readString();
            data.comments = in.readString();
            data.state = in.readString();
			return data;
		}
		
	};
	@Override
	public int describeContents() {
		
		// Zero tells the framework the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(lineName);
		dest.writeString(startSta);
		dest.writeString(endSta);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(itvTime);
		dest.writeString(price);
		dest.writeString(servTime);
		dest.writeString(cptTime);
		dest.writeString(staName);
		dest.writeString(shipType);
		dest.writeString(comments);
		dest.writeString(state);
	}
	
}

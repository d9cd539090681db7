/*
 * Carries one train's timetable row (number, start and end place and time, dura, and one string
 * per seat class) and lets Android pass it between components as a Parcelable. writeToParcel
 * writes the seventeen fields in one fixed order, and CREATOR.createFromParcel reads them back in
 * that same order, so the two sequences must stay aligned.
 */
package com.welvitor.jct.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainTicketInfo implements Parcelable{
	/**
	 * Fields have package access, and CREATOR assigns them directly rather than through the
	 * setters.
	 */
	String trainNo;
	String stPlace;
	String stTime;
	String edPlace;
	String edTime;
	String dura;
	String business;
	String classT;
	String class1;
	String class2;
	String grSleep;
	String rSleep;
	String ySleep;
	String rSit;
	String ySit;
	String nSit;
	String other;
	
	/**
	 * Takes all seventeen values in field order and stores each one as given, null included.
	 */
	public TrainTicketInfo(String trainNo, String stPlace, String stTime,
			String edPlace, String edTime, String dura, String business,
			String classT, String class1, String class2, String grSleep,
			String rSleep, String ySleep, String rSit, String ySit, String nSit, String other) {
		super();
		this.trainNo = trainNo;
		this.stPlace = stPlace;
		this.stTime = stTime;
		this.edPlace = edPlace;
		this.edTime = edTime;
		this.dura = dura;
		this.business = business;
		this.classT = classT;
		this.class1 = class1;
		this.class2 = class2;
		this.grSleep = grSleep;
		this.rSleep = rSleep;
		this.ySleep = ySleep;
		this.rSit = rSit;
		this.ySit = ySit;
		this.nSit = nSit;
		this.other = other;
	}
	public void settrainNo(String text){
		this.trainNo = text;
	}
	public String gettrainNo(){
		return this.trainNo;
	}
	public void setstPlace(String text){
		this.stPlace = text;
	}
	public String getstPlace(){
		return this.stPlace;
	}
	public void setstTime(String text){
		this.stTime = text;
	}
	public String getstTime(){
		return this.stTime;
	}
	public void setedPlace(String text){
		this.edPlace = text;
	}
	public String getedPlace(){
		return this.edPlace;
	}
	public void setedTime(String text){
		this.edTime = text;
	}
	public String getedTime(){
		return this.edTime;
	}
	public void setdura(String text){
		this.dura = text;
	}
	public String getdura(){
		return this.dura;
	}
	public void setbusiness(String text){
		this.business = text;
	}
	public String getbusiness(){
		return this.business;
	}
	public void setclassT(String text){
		this.classT = text;
	}
	public String getclassT(){
		return this.classT;
	}
	public void setclass1(String text){
		this.class1 = text;
	}
	public String getclass1(){
		return this.class1;
	}
	public void setclass2(String text){
		this.class2 = text;
	}
	public String getclass2(){
		return this.class2;
	}
	public void setgrSleep(String text){
		this.grSleep = text;
	}
	public String getgrSleep(){
		return this.grSleep;
	}
	public void setrSleep(String text){
		this.rSleep = text;
	}
	public String getrSleep(){
		return this.rSleep;
	}
	public void setySleep(String text){
		this.ySleep = text;
	}
	public String getySleep(){
		return this.ySleep;
	}
	public void setrSit(String text){
		this.rSit = text;
	}
	public String getrSit(){
		return this.rSit;
	}
	public void setySit(String text){
		this.ySit = text;
	}
	public String getySit(){
		return this.ySit;
	}
	public void setnSit(String text){
		this.nSit = text;
	}
	public String getnSit(){
		return this.nSit;
	}
	public void setother(String text){
		this.other = text;
	}
	public String getother(){
		return this.other;
	}
	/**
	 * Android finds this rebuilder by the exact name CREATOR, so the field must stay public,
	 * static and named this way.
	 */
	public static final Parcelable.Creator<TrainTicketInfo> CREATOR = new Creator<TrainTicketInfo>() {

		@Override
		public TrainTicketInfo[] newArray(int size) {
			return new TrainTicketInfo[size];
		}

		@Override
		public TrainTicketInfo createFromParcel(Parcel in) {
			// The empty strings are placeholders only, because every field is overwritten by the
			// reads below. A field written as null reads back as null, not as an empty string.
			TrainTicketInfo data = new TrainTicketInfo("","","","","","","","","","","","","","","","","");  
            // Reads must follow the order of writeToParcel: the first string read becomes trainNo
            // and the seventeenth becomes other. Swapping any two lines puts values into the wrong
            // fields.
            data.trainNo = in.readString();
            data.stPlace = in.readString();
            data.stTime = in.readString();
            data.edPlace = in.readString();
            data.edTime = in.readString();
            data.dura = in.readString();
            data.business = in.readString();
            data.classT = in.readString();
            data.class1 = in.readString();
            data.class2 = in.readString();
            data.grSleep = in.readString();
            data.rSleep = in.readString();
            data.ySleep = in.readString();
            data.rSit = in.readString();
            data.ySit = in.readString();
            data.nSit = in.readString();
            data.other = in.readString();
			return data;
		}
	};
	@Override
	public int describeContents() {
		// Zero tells the framework the parcel holds no file descriptors, only strings.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(trainNo);
		dest.writeString(stPlace);
		dest.writeString(stTime);
		dest.writeString(edPlace);
		dest.writeString(edTime);
		dest.writeString(dura);
		dest.writeString(business);
		dest.writeString(classT);
		dest.writeString(class1);
		dest.writeString(class2);
		dest.writeString(grSleep);
		dest.writeString(rSleep);
		dest.writeString(ySleep);
		dest.writeString(rSit);
		dest.writeString(ySit);
		dest.writeString(nSit);
		dest.writeString(other);
	}
}

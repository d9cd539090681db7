/*
 * Carries one road-segment record of five strings and lets Android pass it between components as a
 * Parcelable. writeToParcel writes provinceName, cityName, districtName, roadName and state in
 * that order. The CREATOR, a PathObjCreator, reads them back in the same order, so the two must
 * change together.
 */
package com.welvitor.jct.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

public class PathObj implements Parcelable{
	/**
	 * Fields are package-private so PathObjCreator, in the same package, can assign them directly
	 * after construction.
	 */
	String state;
	//路况描述
	String roadName;
	//路名
	String districtName;
	//交管
	String cityName;
	//省界
	String provinceName;
	
	public PathObj(String provinceName, String cityName, String districtName, String roadName, String state){
		this.provinceName = provinceName;
		this.cityName = cityName;
		this.districtName = districtName;
		this.roadName = roadName;
		this.state = state;
	}
	
	public void setstate(String state){
		this.state = state;
	}

	public String getstate(){
		return this.state;
	}

	public void setroadName(String roadName){
		this.roadName = roadName;
	}

	public String getroadName(){
		return this.roadName;
	}

	public void setdistrictName(String districtName){
		this.districtName = districtName;
	}

	public String getdistrictName(){
		return this.districtName;
	}

	public void setcityName(String cityName){
		this.cityName = cityName;
	}

	public String getcityName(){
		return this.cityName;
	}

	public void setprovinceName(String provinceName){
		this.provinceName = provinceName;
	}

	public String getprovinceName(){
		return this.provinceName;
	}

	/**
	 * Returns 0 because the parcel holds only strings and no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.provinceName);
		dest.writeString(this.cityName);
		dest.writeString(this.districtName);
		dest.writeString(this.roadName);
		dest.writeString(this.state);
	}

	public static final Creator<PathObj> CREATOR = new PathObjCreator();
}

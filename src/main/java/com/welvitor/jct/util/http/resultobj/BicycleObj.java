/*
 * Describes one bicycle station. The constructor fills six search fields (title, distance, uid,
 * bike_site_code, address and location). Station details such as pile counts, status, phone and a
 * map LatLng are filled later through setters, and until then they stay null, 0 or false. distance
 * is kept as text, not a number.
 */
package com.welvitor.jct.util.http.resultobj;

import com.baidu.mapapi.model.LatLng;

public class BicycleObj {
	private String title;
	private String uid;
	private String distance;
	/**
	 * bike_site_code and bikeSiteCode are two separate fields, and setting one never changes the
	 * other. Code that reads a site code must pick the field its source actually filled.
	 */
	private String bike_site_code;
	private String address;
	/**
	 * Holds the array reference passed in. The constructor, getter and setter never copy it, so
	 * changing the returned array changes this object, and a null array is stored as is.
	 */
	private double[] location;
	private String bikeSiteCode;
	private String bikeSiteName;
	private boolean isExist;
	private int totalPiles;
	private String statusNo;
	private int vacancyCount;
	private int realCount;
	private int total_num;
	private String tel;
	/**
	 * pt is independent of location. Nothing here derives one from the other or keeps them in
	 * step.
	 */
	private LatLng pt;
	public BicycleObj(String title, String distance, String uid, String bike_site_code, String address, double[] location){
		this.title = title;
		this.distance = distance;
		this.uid = uid;
		this.bike_site_code = bike_site_code;
		this.address = address;
		this.location = location;
	}
	
	public void settel(String tel) {
		this.tel = tel;
	}
	public String gettel() {
		return tel;
	}
	
	public void setbikeSiteCode(String bikeSiteCode) {
		this.bikeSiteCode = bikeSiteCode;
	}
	public String getbikeSiteCode() {
		return bikeSiteCode;
	}
	
	public void setbikeSiteName(String bikeSiteName) {
		this.bikeSiteName = bikeSiteName;
	}
	public String getbikeSiteName() {
		return bikeSiteName;
	}
	
	public void setisExist(boolean isExist) {
		this.isExist = isExist;
	}
	public boolean getisExist() {
		return isExist;
	}
	
	public void settotalPiles(int totalPiles) {
		this.totalPiles = totalPiles;
	}
	public int gettotalPiles() {
		return totalPiles;
	}
	
	public void setstatusNo(String statusNo) {
		this.statusNo = statusNo;
	}
	public String getstatusNo() {
		return statusNo;
	}
	
	public void setvacancyCount(int vacancyCount) {
		this.vacancyCount = vacancyCount;
	}
	public int getvacancyCount() {
		return vacancyCount;
	}
	
	public void setrealCount(int realCount) {
		this.realCount = realCount;
	}
	public int getrealCount() {
		return realCount;
	}
	
	public void setbike_site_code(String bike_site_code) {
		this.bike_site_code = bike_site_code;
	}
	public String getbike_site_code() {
		return bike_site_code;
	}
	
	public void setpt(LatLng pt) {
		this.pt = pt;
	}
	public LatLng getpt() {
		return pt;
	}
	
	public void settotal_num(int total_num) {
		this.total_num = total_num;
	}
	public int gettotal_num() {
		return total_num;
	}

	public String gettitle() {
		return title;
	}
	public String getdistance() {
		return distance;
	}
	public double[] getlocation() {
		return location;
	}
	public String getaddress() {
		return address;
	}

	public void settitle(String title) {
		this.title = title;
	}

	public void setuid(String uid) {
		this.uid = uid;
	}
	public String getuid() {
		return uid;
	}
	

	public void setdistance(String distance) {
		this.distance = distance;
	}

	public void setlocation(double[] location) {
		this.location = location;
	}

	public void setaddress(String address) {
		this.address = address;
	}
}

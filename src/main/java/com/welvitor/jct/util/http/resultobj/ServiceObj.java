/*
 * Describes one service place by title, address, telephone, a double array location and a separate
 * Baidu LatLng. The array and the LatLng are stored independently, so changing one never updates
 * the other.
 */
package com.welvitor.jct.util.http.resultobj;

import com.baidu.mapapi.model.LatLng;

public class ServiceObj {
	
	private String title;
	private String address;
	private String tel;
	private double[] location;
	//百度latlng对象
	private LatLng latlng;
	
	public void setlocation(double[] location)
	{
		this.location = location;
	}
	public double[] getlocation()
	{
		return location;
	}
	public void settitle(String title)
	{
		this.title = title;
	}
	public void setaddress(String address)
	{
		this.address = address;
	}
	public void settel(String tel)
	{
		this.tel = tel;
	}
	public void setlatlng(LatLng latlng)
	{
		this.latlng = latlng;
	}
	public LatLng getlatlng()
	{
		return latlng;
	}
	public String gettitle()
	{
		return this.title;
	}
	public String getaddress()
	{
		return this.address;
	}
	public String gettel()
	{
		return this.tel;
	}
	/**
	 * Sets four fields in one call but leaves latlng untouched. The location array is stored by
	 * reference, so later writes to it by the caller show through getlocation.
	 */
	public void setServiceInfo(String title, String address, String tel, double[] location)
	{
		this.title = title;
		this.address = address;
		this.tel = tel;
		this.location = location;
	}
}

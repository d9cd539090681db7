/*
 * Holds one taxi point: distance and last-known coordinates as strings, a title, an id and a float
 * score.
 */
package com.welvitor.jct.util.http.resultobj;

public class TaxiObj {
	/**
	 * 距离用户的距离
	 */
	private String distance;
	/**
	 * 此点最后一次的纬度
	 */
	private String geoLat;
	/**
	 * 此点最后一次的经度
	 */
	private String geoLon;
	/**
	 * 名称
	 */
	private String title;
	/**
	 * Stored as given, with no uniqueness check.
	 */
	private String id;
	//分数
	private float score;

	public void setdistance(String distance)
	{
		this.distance = distance;
	}
	public String getdistance()
	{
		return distance;
	}
	public void setgeoLat(String geoLat)
	{
		this.geoLat = geoLat;
	}
	public String getgeoLat()
	{
		return geoLat;
	}
	public void setgeoLon(String geoLon)
	{
		this.geoLon = geoLon;
	}
	public String getgeoLon()
	{
		return geoLon;
	}
	public void settitle(String title)
	{
		this.title = title;
	}
	public String gettitle()
	{
		return title;
	}
	public void setid(String id)
	{
		this.id = id;
	}
	public String getid()
	{
		return id;
	}
	/**
	 * score defaults to 0.0 until it is set, so a zero can mean either an unset value or a real
	 * zero score.
	 */
	public void setscore(float score)
	{
		this.score = score;
	}
	public float getscore()
	{
		return score;
	}
}

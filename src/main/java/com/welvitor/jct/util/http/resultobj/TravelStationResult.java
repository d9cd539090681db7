/*
 * Describes one station with a name, a location array of doubles and a transportStaId. Only the
 * name and the location have accessors.
 */
package com.welvitor.jct.util.http.resultobj;

public class TravelStationResult {
	private String staName;
	private double[] location;
	private String transportStaId;
	public void setstaName(String text){
		this.staName = text;
	}
	public String getstaName(){
		return this.staName;
	}
	public void setlocation(double[] arg){
		this.location = arg;
	}
	public double[] getlocation(){
		return this.location;
	}
}

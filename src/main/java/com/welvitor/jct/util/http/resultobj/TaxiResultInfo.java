/*
 * Holds the list of TaxiObj entries under contents.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class TaxiResultInfo {

	/**
	 * 出租车信息
	 */
	private ArrayList<TaxiObj> contents;
	
	public ArrayList<TaxiObj> getcontents()
	{
		return contents;
	}
	public void setcontents(ArrayList<TaxiObj> contents)
	{
		this.contents = contents;
	}
	/**
	 * TaxiObj declares no toString, so each list element prints in Object's class-name-and-hash
	 * form. A null list prints as null.
	 */
	@Override
	public String toString() {
		return "TaxiResultInfo [contents =" + contents + "]";
	}
}

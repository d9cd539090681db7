/*
 * Pairs a list of HomeCompanyObj rows with an int total. The two are set separately, and nothing
 * ties total to the list size.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class RoadsInfo {
	private ArrayList<HomeCompanyObj> rows;
	private int total;
	
	public ArrayList<HomeCompanyObj> getrows()
	{
		return rows;
	}
	public void setrows(ArrayList<HomeCompanyObj> rows)
	{
		this.rows = rows;
	}
	public void settotal(int total)
	{
		this.total = total;
	}
	public int gettotal()
	{
		return total;
	}
}

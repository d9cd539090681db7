/*
 * Holds a page of QueryUserStationObj rows together with a total count. The total is set on its
 * own and is not derived from rows.size(), and rows stays null until setrows runs.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class BusStationCollectionInfo {
	private ArrayList<QueryUserStationObj> rows;
	private int total;
	
	public ArrayList<QueryUserStationObj> getrows() {
		return rows;
	}
	public void setrows(ArrayList<QueryUserStationObj> rows) {
		this.rows = rows;
	}
	
	public void settotal(int total) {
		this.total = total;
	}
	public int gettotal() {
		return total;
	}
	
	
	
}

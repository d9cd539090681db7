/*
 * Holds a list of BusLineListInfo entries, with a toString for logging them.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class BusLineListResult {
	private ArrayList<BusLineListInfo> busLines;

	public ArrayList<BusLineListInfo> getBusLines() {
		return busLines;
	}

	public void setBusLines(ArrayList<BusLineListInfo> busLines) {
		this.busLines = busLines;
	}

	/**
	 * Relies on ArrayList's toString, which lists each element inside square brackets separated by
	 * commas. A null list prints as null.
	 */
	@Override
	public String toString() {
		return "BusLineListResult [busLines=" + busLines +"]";
	}
	
}

/*
 * Read-only holder for a success flag and a list of WineCultureInfo entries, with getters only.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class WineCultureInfoResult {
	private boolean success;
	private ArrayList<WineCultureInfo> dataList;

	public boolean getsuccess() {
		return success;
	}
	public ArrayList<WineCultureInfo> getdataList() {
		return dataList;
	}
}

/*
 * A result with a success flag, a message and a list of TakeTaxiObj entries, exposed through
 * getters only.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class TakeTaxiResultInfo {
	private boolean success;
	private String message;
	private ArrayList<TakeTaxiObj> taxiFreeList;

	public boolean issuccess() {
		return success;
	}
	public String getmessage() {
		return message;
	}
	public ArrayList<TakeTaxiObj> gettaxiFreeList() {
		return taxiFreeList;
	}
}

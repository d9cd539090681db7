/*
 * Holds one response: a list of PassengerTicketInfo records with a success flag and a message,
 * each stored and returned unchanged by its setter and getter pair.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

/**
 * 获取乘车记录信息接口
 */

public class PassengerTicketInfoResult {

	private ArrayList<PassengerTicketInfo> transportLines;
	
	/**
	 * Stays false until setsuccess is called.
	 */
	private boolean success;
	
	private String message;

	public void settransportLines(ArrayList<PassengerTicketInfo> transportLines) {
		this.transportLines = transportLines;
	}

	public ArrayList<PassengerTicketInfo> gettransportLines() {
		return this.transportLines;
	}

	public void setsuccess(boolean success) {
		this.success = success;
	}

	public boolean getsuccess() {
		return this.success;
	}

	public void setmessage(String message) {
		this.message = message;
	}

	public String getmessage() {
		return this.message;
	}
}

/*
 * Wraps a list of BusAndBikeCollectionInfo entries with the success, message and timeout values of
 * the response.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class BusAndBikeCollectionInfoResult {
	/**
	 * success is a String, not a boolean as in the other result classes, so a caller must compare
	 * its text. It is null until set, and so are message, timeout and result.
	 */
	private String success;
	private String message;
	private String timeout;
	private ArrayList<BusAndBikeCollectionInfo> result;
	
	public void settimeout(String timeout) {
		this.timeout = timeout;
	}
	public String gettimeout() {
		return timeout;
	}
	
	

	public void setmessage(String message) {
		this.message = message;
	}
	public String getmessage() {
		return message;
	}
	
	
	public void setsuccess(String success) {
		this.success = success;
	}
	public String getsuccess() {
		return success;
	}
	
	public void setresult(ArrayList<BusAndBikeCollectionInfo> result) {
		this.result = result;
	}
	public ArrayList<BusAndBikeCollectionInfo> getresult() {
		return result;
	}
	
}

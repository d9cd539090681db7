/*
 * Wraps one response about lines a user has used: a list of QueryUserStationObj, a Result object,
 * a message, and success and timeout values.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

/**
 * 查询用户使用过的线路接口
 */

public class QueryUserStationsResult {

	private ArrayList<QueryUserStationObj> busLines;

	private Result jsonVo;

	private String message;

	/**
	 * success and timeout are strings, not booleans, so a check must compare text such as "true"
	 * with equals. A null means the value was never set.
	 */
	private String success;

	private String timeout;

	public void settimeout(String timeout) {
		this.timeout = timeout;
	}

	public String gettimeout() {
		return this.timeout;
	}

	public void setmessage(String message) {
		this.message = message;
	}

	public String getmessage() {
		return this.message;
	}

	public void setsuccess(String success) {
		this.success = success;
	}

	public String getsuccess() {
		return this.success;
	}

	public void setbusLines(ArrayList<QueryUserStationObj> busLines) {
		this.busLines = busLines;
	}

	public ArrayList<QueryUserStationObj> getbusLines() {
		return this.busLines;
	}

	public void setjsonVo(Result jsonVo) {
		this.jsonVo = jsonVo;
	}

	public Result getjsonVo() {
		return this.jsonVo;
	}
}

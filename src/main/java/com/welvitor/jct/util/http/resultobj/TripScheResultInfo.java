/*
 * Wraps a reply in three parts: a TripScheObj result, a Result named json, and a success value
 * kept as text rather than as a boolean.
 */
package com.welvitor.jct.util.http.resultobj;

public class TripScheResultInfo {
	private TripScheObj result;
	private Result json;
	private String success;
	
	public void setresult(TripScheObj text){
		this.result = text;
	}
	public TripScheObj getresult(){
		return this.result;
	}
	public void setjson(Result arg){
		this.json = arg;
	}
	public Result getjson(){
		return this.json;
	}
	public void setsuccess(String text){
		this.success = text;
	}
	public String getsuccess(){
		return this.success;
	}
}

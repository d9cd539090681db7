/*
 * Holds a verification code reply: a message, a success value kept as text, a randomCode and a
 * pubUserId, each set and read through lowercase accessors without checks.
 */
package com.welvitor.jct.util.http.resultobj;

public class ValidationCodeObj {
	private String message;
	private String success;
	private String randomCode;
	private String pubUserId;
	public void setmessage(String text){
		this.message = text;
	}
	public String getmessage(){
		return this.message;
	}
	public void setsuccess(String text){
		this.success = text;
	}
	public String getsuccess(){
		return this.success;
	}
	public void setrandomCode(String text){
		this.randomCode = text;
	}
	public String getrandomCode(){
		return this.randomCode;
	}
	public void setpubUserId(String text){
		this.pubUserId = text;
	}
	public String getpubUserId(){
		return this.pubUserId;
	}
}

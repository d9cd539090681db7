/*
 * Carries a message plus success and timeout values, all three as strings. Checks against them are
 * text comparisons, and an unset value is null rather than false.
 */
package com.welvitor.jct.util.http.resultobj;

public class ServerResultObj {
	private String message;
	private String success;
	//是否超时
	private String timeout;
	
	public String gettimeout()
	{
		return timeout;
	}
	public void settimeout(String timeout)
	{
		this.timeout = timeout;
	}
	public void setmessage(String message)
	{
		this.message = message;
	}
	public String getmessage()
	{
		return message;
	}
	public void setsuccess(String success)
	{
		this.success = success;
	}
	public String getsuccess()
	{
		return success;
	}
}

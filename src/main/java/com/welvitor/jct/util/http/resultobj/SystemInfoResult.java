/*
 * Pairs a boolean success flag with one SystemInfo result. The result stays null until setresult
 * is called, whatever success holds.
 */
package com.welvitor.jct.util.http.resultobj;

public class SystemInfoResult {
	private SystemInfo result;
	private boolean success;
	
	public void setsuccess(boolean success)
	{
		this.success = success;
	}
	public boolean getsuccess()
	{
		return success;
	}
	public void setresult(SystemInfo result)
	{
		this.result = result;
	}
	public SystemInfo getresult()
	{
		return result;
	}
}

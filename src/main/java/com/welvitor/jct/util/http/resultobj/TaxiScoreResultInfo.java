/*
 * Carries a boolean success flag, a message and a result list of TaxiObj. The fields are
 * independent, so success being true does not by itself mean result was set, and an unset list is
 * null.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class TaxiScoreResultInfo {
	private String message;
	private boolean success;
	private ArrayList<TaxiObj> result;
	
	public void setmessage(String message)
	{
		this.message = message;
	}
	public String getmessage()
	{
		return message;
	}
	public void setsuccess(boolean success)
	{
		this.success = success;
	}
	public boolean getsuccess()
	{
		return success;
	}
	public ArrayList<TaxiObj> getresult()
	{
		return result;
	}
	public void setresult(ArrayList<TaxiObj> result)
	{
		this.result = result;
	}
}

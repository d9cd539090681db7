/*
 * Describes one system parameter by its name, a current value and a mask, all plain strings with
 * matching getters and setters.
 */
package com.welvitor.jct.util.http.resultobj;

public class SystemInfo {
	/**
	 * Y为开启，N为关闭
	 */
	private String currentValue;
	/**
	 * 模板，0，1
	 */
	private String mask;
	/**
	 * paramName is stored as given, and nothing here checks it against currentValue or mask.
	 */
	private String paramName;
	
	public void setparamName(String paramName)
	{
		this.paramName = paramName;
	}
	public String getparamName()
	{
		return this.paramName;
	}
	public void setcurrentValue(String currentValue)
	{
		this.currentValue = currentValue;
	}
	public String getcurrentValue()
	{
		return this.currentValue;
	}
	public void setmask(String mask)
	{
		this.mask = mask;
	}
	public String getmask()
	{
		return mask;
	}
}

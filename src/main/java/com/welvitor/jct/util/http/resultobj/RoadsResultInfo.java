/*
 * Wraps a RoadsInfo grid together with a nested Result and with success and timeout flags kept as
 * strings. Their meaning therefore depends on the text a caller compares them against rather than
 * on boolean values.
 */
package com.welvitor.jct.util.http.resultobj;

public class RoadsResultInfo {
	private RoadsInfo dataGridData;
	private Result json;
	private String success;
	private String timeout;
	
	public void setdataGridData(RoadsInfo dataGridData)
	{
		this.dataGridData = dataGridData;
	}
	public RoadsInfo getdataGridData()
	{
		return dataGridData;
	}
	public void setjson(Result json)
	{
		this.json = json;
	}
	public Result getjson()
	{
		return json;
	}
	public void settimeout(String timeout)
	{
		this.timeout = timeout;
	}
	public String gettimeout()
	{
		return timeout;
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

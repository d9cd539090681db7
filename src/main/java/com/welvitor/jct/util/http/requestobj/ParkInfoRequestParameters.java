/*
 * Names the ParkInfoService service and its getParkInfo method and carries PARK_ID_STR. Only the
 * implicit constructor exists, so PARK_ID_STR stays null until setPARK_ID_STR runs.
 */
package com.welvitor.jct.util.http.requestobj;

public class ParkInfoRequestParameters
{
	private String SERVICE_NAME = "ParkInfoService";

	private String method = "getParkInfo";

	private String PARK_ID_STR;

	public String getPARK_ID_STR()
	{
		return PARK_ID_STR;
	}

	public void setPARK_ID_STR(String pARKIDSTR)
	{
		PARK_ID_STR = pARKIDSTR;
	}

	public String getSERVICE_NAME()
	{
		return SERVICE_NAME;
	}

	public void setSERVICE_NAME(String sERVICENAME)
	{
		SERVICE_NAME = sERVICENAME;
	}

	public String getMethod()
	{
		return method;
	}

	public void setMethod(String method)
	{
		this.method = method;
	}
}

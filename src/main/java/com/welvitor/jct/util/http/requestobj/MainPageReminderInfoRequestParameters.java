/*
 * Carries only the relative path for the findNewRelease.json query, with no query values; toString
 * reports just that path.
 */
package com.welvitor.jct.util.http.requestobj;

public class MainPageReminderInfoRequestParameters
{
	private String interfaceAddress = "api/lzRoadRelease/findNewRelease.json";

	public String getInterfaceAddress()
	{
		return interfaceAddress;
	}

	public void setInterfaceAddress(String interfaceAddress)
	{
		this.interfaceAddress = interfaceAddress;
	}

	@Override
	public String toString()
	{
		return "MainPageReminderInfoRequestParameters [interfaceAddress=" + interfaceAddress + "]";
	}
}

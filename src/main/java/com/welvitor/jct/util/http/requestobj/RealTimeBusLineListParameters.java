/*
 * Holds a user id, a device id, a line name, a line id and an int FLAG for the real-time line
 * query, with the relative service path. The user id, line name, line id and FLAG come from the
 * constructor, but the device id is looked up during construction rather than passed in. toString
 * lists every field, the path included.
 */
package com.welvitor.jct.util.http.requestobj;

import com.welvitor.jct.YCTApplication;
import com.welvitor.jct.util.StringUtils;

public class RealTimeBusLineListParameters {
	
	private String interfaceAddress="api/BusInfoService/queryBusLineInfo.json"; 
	private String  PUB_USER_ID;
	private String DEVICE_ID;
	private String BUS_LINE_NAME;
	private String BUS_LINE_ID;
	
	/**
	 * An int with no range check. It is copied from the constructor argument and, as a primitive,
	 * can never be null.
	 */
	private int FLAG;
	
	public RealTimeBusLineListParameters(String PUB_USER_ID,String BUS_LINE_NAME,String BUS_LINE_ID,int FLAG){
		this.PUB_USER_ID = PUB_USER_ID;
		this.BUS_LINE_NAME = BUS_LINE_NAME;
		this.BUS_LINE_ID = BUS_LINE_ID;
		this.FLAG = FLAG;
		// DEVICE_ID is read once, at construction, by passing YCTApplication's context to
		// StringUtils.getDeviceId. The stored value does not change afterwards unless setDEVICE_ID
		// is called.
		this.DEVICE_ID = StringUtils.getDeviceId(YCTApplication.getContext());
				
	}

	public String getPUB_USER_ID() {
    	return PUB_USER_ID;
    }

	public void setPUB_USER_ID(String pUB_USER_ID) {
    	PUB_USER_ID = pUB_USER_ID;
    }

	public String getDEVICE_ID() {
    	return DEVICE_ID;
    }

	public void setDEVICE_ID(String dEVICE_ID) {
    	DEVICE_ID = dEVICE_ID;
    }

	public String getBUS_LINE_NAME() {
    	return BUS_LINE_NAME;
    }

	public void setBUS_LINE_NAME(String bUS_LINE_NAME) {
    	BUS_LINE_NAME = bUS_LINE_NAME;
    }

	public String getBUS_LINE_ID() {
    	return BUS_LINE_ID;
    }

	public void setBUS_LINE_ID(String bUS_LINE_ID) {
    	BUS_LINE_ID = bUS_LINE_ID;
    }

	public int getFLAG() {
    	return FLAG;
    }

	public String getInterfaceAddress() {
    	return interfaceAddress;
    }

	public void setInterfaceAddress(String interfaceAddress) {
    	this.interfaceAddress = interfaceAddress;
    }

	public void setFLAG(int fLAG) {
    	FLAG = fLAG;
    }

	@Override
    public String toString() {
	    return "RealTimeBusLineListParameters [interfaceAddress="
	            + interfaceAddress + ", PUB_USER_ID=" + PUB_USER_ID
	            + ", DEVICE_ID=" + DEVICE_ID + ", BUS_LINE_NAME="
	            + BUS_LINE_NAME + ", BUS_LINE_ID=" + BUS_LINE_ID + ", FLAG="
	            + FLAG + "]";
    }


}

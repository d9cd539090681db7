/*
 * Holds a line id, a line name and an int FLAG for the vehicle position query, with the relative
 * service path. The constructor takes the id before the name, and both are Strings, so reversing
 * them still compiles. There is no toString override, unlike the other real-time parameter classes
 * here.
 */
package com.welvitor.jct.util.http.requestobj;

public class RealTimeInfoParameters {
	
	private String interfaceAddress = "api/BusInfoService/getBusLineVehiclePos.json";
	private String BUS_LINE_ID;
	private String BUS_LINE_NAME;
	/**
	 * As a primitive int it is never null, and it keeps the value passed to the constructor.
	 */
	private int FLAG;
	public RealTimeInfoParameters(String BUS_LINE_ID,String BUS_LINE_NAME,int FLAG){
		this.BUS_LINE_ID = BUS_LINE_ID;
		this.BUS_LINE_NAME = BUS_LINE_NAME;
		this.FLAG = FLAG;
	}
	public String getBUS_LINE_ID() {
    	return BUS_LINE_ID;
    }
	public void setBUS_LINE_ID(String bUS_LINE_ID) {
    	BUS_LINE_ID = bUS_LINE_ID;
    }
	public String getBUS_LINE_NAME() {
    	return BUS_LINE_NAME;
    }
	public void setBUS_LINE_NAME(String bUS_LINE_NAME) {
    	BUS_LINE_NAME = bUS_LINE_NAME;
    }
	public int getFLAG() {
    	return FLAG;
    }
	public void setFLAG(int fLAG) {
    	FLAG = fLAG;
    }
	public String getInterfaceAddress() {
    	return interfaceAddress;
    }
	public void setInterfaceAddress(String interfaceAddress) {
    	this.interfaceAddress = interfaceAddress;
    }

}

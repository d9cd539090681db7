/*
 * Holds the line name, line id, station id and station name, plus two ints, STRANK and FLAG, for
 * the estimated-time query, with the relative service path. The constructor sets all six, each has
 * a getter and setter, and toString prints every field including the path.
 */
package com.welvitor.jct.util.http.requestobj;

public class RealTimeDuraInfoParameters {
	
	private String interfaceAddress = "api/BusInfoService/getEstimatedTime.json";
	private String BUS_LINE_NAME;
	private String BUS_LINE_ID;
	private String STATION_ID;
	private String STATION_NAME;
	/**
	 * STRANK and FLAG are ints, so unlike the String fields they can never hold null. The
	 * constructor sets both from its last two arguments.
	 */
	private int STRANK;
	private int FLAG;
	
	public RealTimeDuraInfoParameters(String bUS_LINE_NAME,
			String bUS_LINE_ID, String sTATION_ID, String sTATION_NAME,
			int sTRANK, int fLAG) {
		// The four String arguments come first, in the order line name, line id, station id,
		// station name, followed by the ints STRANK and FLAG. Swapping two of the Strings causes
		// no compile error, so callers must keep this order.
		this.BUS_LINE_NAME = bUS_LINE_NAME;
		this.BUS_LINE_ID = bUS_LINE_ID;
		this.STATION_ID = sTATION_ID;
		this.STATION_NAME = sTATION_NAME;
		this.STRANK = sTRANK;
		this.FLAG = fLAG;
	}
	public String getInterfaceAddress() {
    	return interfaceAddress;
    }
	public void setInterfaceAddress(String interfaceAddress) {
    	this.interfaceAddress = interfaceAddress;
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
	public String getSTATION_ID() {
    	return STATION_ID;
    }
	public void setSTATION_ID(String sTATION_ID) {
    	STATION_ID = sTATION_ID;
    }
	public String getSTATION_NAME() {
    	return STATION_NAME;
    }
	public void setSTATION_NAME(String sTATION_NAME) {
    	STATION_NAME = sTATION_NAME;
    }
	public int getFLAG() {
    	return FLAG;
    }
	public void setFLAG(int fLAG) {
    	FLAG = fLAG;
    }
	public int getSTRANK() {
    	return STRANK;
    }
	public void setSTRANK(int sTRANK) {
    	STRANK = sTRANK;
    }
	/**
	 * Output follows field order, with STRANK printed before FLAG.
	 */
	@Override
	public String toString() {
		return "RealTimeDuraInfoParameters [interfaceAddress="
				+ interfaceAddress + ", BUS_LINE_NAME=" + BUS_LINE_NAME
				+ ", BUS_LINE_ID=" + BUS_LINE_ID + ", STATION_ID="
				+ STATION_ID + ", STATION_NAME=" + STATION_NAME + ", STRANK="
				+ STRANK + ", FLAG=" + FLAG + "]";
	}

}

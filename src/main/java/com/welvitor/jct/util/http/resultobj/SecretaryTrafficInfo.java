/*
 * Holds one traffic entry made of six strings: description, number, city, province, road name and
 * county. The fields have uppercase names, and the getters and setters store and return values
 * unchanged.
 */
package com.welvitor.jct.util.http.resultobj;

public class SecretaryTrafficInfo {

	private String DESCRIBE;
	private String NUM;
	private String CITY;
	private String PROVINCE;
	private String ROADNAME;
	private String COUNTY;
	
	public String getDESCRIBE() {
		return DESCRIBE;
	}

	public void setDESCRIBE(String dESCRIBE) {
		DESCRIBE = dESCRIBE;
	}

	public String getNUM() {
		return NUM;
	}

	public void setNUM(String nUM) {
		NUM = nUM;
	}

	public String getCITY() {
		return CITY;
	}

	public void setCITY(String cITY) {
		CITY = cITY;
	}

	public String getPROVINCE() {
		return PROVINCE;
	}

	public void setPROVINCE(String pROVINCE) {
		PROVINCE = pROVINCE;
	}

	public String getROADNAME() {
		return ROADNAME;
	}

	public void setROADNAME(String rOADNAME) {
		ROADNAME = rOADNAME;
	}

	public String getCOUNTY() {
		return COUNTY;
	}

	public void setCOUNTY(String cOUNTY) {
		COUNTY = cOUNTY;
	}

	/**
	 * Builds a bracketed name=value list of all six fields in declaration order. A null field
	 * prints as the text null, for example CITY=null.
	 */
	@Override
	public String toString() {
		return "SecretaryTrafficInfo [DESCRIBE=" + DESCRIBE + ", NUM=" + NUM
				+ ", CITY=" + CITY + ", PROVINCE=" + PROVINCE + ", ROADNAME="
				+ ROADNAME + ", COUNTY=" + COUNTY + "]";
	}

}

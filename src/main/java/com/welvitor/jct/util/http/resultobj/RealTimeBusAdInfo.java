/*
 * Holds one advertisement record of thirteen string fields, each with a getter and setter, plus a
 * toString that prints all of them.
 */
package com.welvitor.jct.util.http.resultobj;

/**
 * 实时公交广告数据
 */

public class RealTimeBusAdInfo {

	/**
	 * RealTimeBusTipAdvInfo carries the same fields except BUS_LINE_ID and STATION_ID, and adds
	 * IS_DEFAULT.
	 */
	private String BUS_LINE_ID;

	private String POPU_URL;

	private String STATE;

	/**
	 * EXP_DATE, STATE_DATE and EFF_DATE are raw strings that are never parsed here, so any date
	 * check must parse them first.
	 */
	private String EXP_DATE;

	private String ADVER_NAME;

	private String STATION_ID;

	/**
	 * PRIORITY is text, so sorting it as strings puts "10" before "9"; parse it to an int before
	 * comparing.
	 */
	private String PRIORITY;

	private String RECEIVER_TYPE;

	private String ADVERT_ID;

	private String STATE_DATE;

	private String ADVER_TEXT;

	private String ORI_FLAG;

	private String EFF_DATE;

	/**
	 * Lists the thirteen fields in declaration order. Unset fields print as "null", because string
	 * concatenation renders a null reference that way.
	 */
	@Override
	public String toString() {
		return "RealTimeBusAdInfo [BUS_LINE_ID=" + BUS_LINE_ID + ", POPU_URL="
				+ POPU_URL + ", STATE=" + STATE + ", EXP_DATE=" + EXP_DATE
				+ ", ADVER_NAME=" + ADVER_NAME + ", STATION_ID=" + STATION_ID
				+ ", PRIORITY=" + PRIORITY + ", RECEIVER_TYPE="
				+ RECEIVER_TYPE + ", ADVERT_ID=" + ADVERT_ID + ", STATE_DATE="
				+ STATE_DATE + ", ADVER_TEXT=" + ADVER_TEXT + ", ORI_FLAG="
				+ ORI_FLAG + ", EFF_DATE=" + EFF_DATE + "]";
	}

	public String getBUS_LINE_ID() {
		return BUS_LINE_ID;
	}

	/**
	 * Each setter's parameter name differs from its field only in the case of the first letter, so
	 * the plain assignment reaches the field without this.
	 */
	public void setBUS_LINE_ID(String bUS_LINE_ID) {
		BUS_LINE_ID = bUS_LINE_ID;
	}

	public String getPOPU_URL() {
		return POPU_URL;
	}

	public void setPOPU_URL(String pOPU_URL) {
		POPU_URL = pOPU_URL;
	}

	public String getSTATE() {
		return STATE;
	}

	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}

	public String getEXP_DATE() {
		return EXP_DATE;
	}

	public void setEXP_DATE(String eXP_DATE) {
		EXP_DATE = eXP_DATE;
	}

	public String getADVER_NAME() {
		return ADVER_NAME;
	}

	public void setADVER_NAME(String aDVER_NAME) {
		ADVER_NAME = aDVER_NAME;
	}

	public String getSTATION_ID() {
		return STATION_ID;
	}

	public void setSTATION_ID(String sTATION_ID) {
		STATION_ID = sTATION_ID;
	}

	public String getPRIORITY() {
		return PRIORITY;
	}

	public void setPRIORITY(String pRIORITY) {
		PRIORITY = pRIORITY;
	}

	public String getRECEIVER_TYPE() {
		return RECEIVER_TYPE;
	}

	public void setRECEIVER_TYPE(String rECEIVER_TYPE) {
		RECEIVER_TYPE = rECEIVER_TYPE;
	}

	public String getADVERT_ID() {
		return ADVERT_ID;
	}

	public void setADVERT_ID(String aDVERT_ID) {
		ADVERT_ID = aDVERT_ID;
	}

	public String getSTATE_DATE() {
		return STATE_DATE;
	}

	public void setSTATE_DATE(String sTATE_DATE) {
		STATE_DATE = sTATE_DATE;
	}

	public String getADVER_TEXT() {
		return ADVER_TEXT;
	}

	public void setADVER_TEXT(String aDVER_TEXT) {
		ADVER_TEXT = aDVER_TEXT;
	}

	public String getORI_FLAG() {
		return ORI_FLAG;
	}

	public void setORI_FLAG(String oRI_FLAG) {
		ORI_FLAG = oRI_FLAG;
	}

	public String getEFF_DATE() {
		return EFF_DATE;
	}

	public void setEFF_DATE(String eFF_DATE) {
		EFF_DATE = eFF_DATE;
	}
}

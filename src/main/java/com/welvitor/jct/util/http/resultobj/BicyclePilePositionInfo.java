/*
 * Holds the pile status of one bicycle service position: its id, a status code, an existence flag,
 * a bicycle code and three int counts, each with a plain accessor.
 */
package com.welvitor.jct.util.http.resultobj;

public class BicyclePilePositionInfo {
	private String coltServPosId;
	private String statusNo;
	private boolean isExist;
	/**
	 * totalPiles, realCount and vacancyCount are stored independently, and nothing checks that
	 * realCount plus vacancyCount equals totalPiles, so a mismatch from the source is kept as is.
	 * An unset count reads 0, which cannot be told apart from a reported zero.
	 */
	private int totalPiles;
	private String bicycleCode;
	private int vacancyCount;
	private int realCount;
	// 包含，所有桩位，有车桩位 ，空闲桩位
	
	public void setcoltServPosId(String coltServPosId) {
		this.coltServPosId = coltServPosId;
	}
	public String getcoltServPosId() {
		return coltServPosId;
	}
	
	public void setstatusNo(String statusNo) {
		this.statusNo = statusNo;
	}
	public String getstatusNo() {
		return statusNo;
	}
	
	public void setisExist(boolean isExist) {
		this.isExist = isExist;
	}
	public boolean getisExist() {
		return isExist;
	}
	
	public void settotalPiles(int totalPiles) {
		this.totalPiles = totalPiles;
	}
	public int gettotalPiles() {
		return totalPiles;
	}
	
	public void setbicycleCode(String bicycleCode) {
		this.bicycleCode = bicycleCode;
	}
	public String getbicycleCode() {
		return bicycleCode;
	}
	
	public void setvacancyCount(int vacancyCount) {
		this.vacancyCount = vacancyCount;
	}
	public int getvacancyCount() {
		return vacancyCount;
	}
	
	public void setrealCount(int realCount) {
		this.realCount = realCount;
	}
	public int getrealCount() {
		return realCount;
	}
	
	
	
	
	
	
}

/*
 * Holds one saved bus or bicycle entry as seventeen String fields: line and station names, service
 * position codes and names, address, coordinates, phone, and flag and type markers. Each field has
 * a plain setter and getter with no checks. BicycleCollectionInfoResult and
 * BusAndBikeCollectionInfoResult both build their result lists from this type, and any field left
 * unset reads as null.
 */
package com.welvitor.jct.util.http.resultobj;

public class BusAndBikeCollectionInfo {
	private String flag;
	private String stationId;
	private String busLineId;
	private String servPosCode;
	private String servPosName;
	private String busStaName;
	private String originStaName;
	private String teminalStaName;
	/**
	 * TYPE and flag are free text. The class defines no allowed values for them, so code that
	 * branches on them must compare against the exact strings it expects.
	 */
	private String TYPE;
	private String address;
	/**
	 * geoLon and geoLat are strings. Callers turning them into numbers, for example with
	 * Double.parseDouble, must handle null or non-numeric text, since both make that call throw.
	 */
	private String geoLon;
	private String geoLat;
	private String busLineName;
	private String strank;
	private String coltStaId;
	/**
	 * coltServPosId shares its name with the field in BicyclePilePositionInfo, but nothing here
	 * links the two objects.
	 */
	private String coltServPosId;
	private String officePhone;
	
	public void setofficePhone(String officePhone) {
		this.officePhone = officePhone;
	}
	public String getofficePhone() {
		return officePhone;
	}
	
	public void setservPosCode(String servPosCode) {
		this.servPosCode = servPosCode;
	}
	public String getservPosCode() {
		return servPosCode;
	}
	
	
	public void setcoltServPosId(String coltServPosId) {
		this.coltServPosId = coltServPosId;
	}
	public String getcoltServPosId() {
		return coltServPosId;
	}
	
	public void setgeoLat(String geoLat) {
		this.geoLat = geoLat;
	}
	public String getgeoLat() {
		return geoLat;
	}
	
	public void setgeoLon(String geoLon) {
		this.geoLon = geoLon;
	}
	public String getgeoLon() {
		return geoLon;
	}
	
	public void setaddress(String address) {
		this.address = address;
	}
	public String getaddress() {
		return address;
	}
	
	public void setservPosName(String servPosName) {
		this.servPosName = servPosName;
	}
	public String getservPosName() {
		return servPosName;
	}
	
	public void setTYPE(String TYPE) {
		this.TYPE = TYPE;
	}
	public String getTYPE() {
		return TYPE;
	}
	
	public void setteminalStaName(String teminalStaName) {
		this.teminalStaName = teminalStaName;
	}
	public String getteminalStaName() {
		return teminalStaName;
	}
	
	public void setoriginStaName(String originStaName) {
		this.originStaName = originStaName;
	}
	public String getoriginStaName() {
		return originStaName;
	}
	
	public void setbusStaName(String busStaName) {
		this.busStaName = busStaName;
	}
	public String getbusStaName() {
		return busStaName;
	}
	
	public void setbusLineName(String busLineName) {
		this.busLineName = busLineName;
	}
	public String getbusLineName() {
		return busLineName;
	}
	
	public void setstrank(String strank) {
		this.strank = strank;
	}
	public String getstrank() {
		return strank;
	}
	
	public void setflag(String flag) {
		this.flag = flag;
	}
	public String getflag() {
		return flag;
	}
	
	public void setstationId(String stationId) {
		this.stationId = stationId;
	}
	public String getstationId() {
		return stationId;
	}
	
	public void setbusLineId(String busLineId) {
		this.busLineId = busLineId;
	}
	public String getbusLineId() {
		return busLineId;
	}
	
	public void setcoltStaId(String coltStaId) {
		this.coltStaId = coltStaId;
	}
	public String getcoltStaId() {
		return coltStaId;
	}
	
}

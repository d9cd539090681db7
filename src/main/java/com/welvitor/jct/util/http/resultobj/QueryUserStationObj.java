/*
 * Holds one line a user has used: nine string fields for the line, its stations and ids, each with
 * a plain setter and getter and null until set.
 */
package com.welvitor.jct.util.http.resultobj;

/**
 * 查询用户使用过的线路接口
 */

public class QueryUserStationObj {
	/**
	 * strank is kept as text, not a number, so it must be parsed before ordering: as strings, "10"
	 * sorts before "9".
	 */
	private String strank;
	private String busLineId;
	private String coltStaId;
	/**
	 * All ids, including busLineId and coltStaId, are strings, so compare them with equals, not
	 * ==.
	 */
	private String stationId;
	/**
	 * flag is a string too, so test it with equals against the expected text.
	 */
	private String flag;
	private String busLineName;
	private String busStaName;
	private String originStaName;
	private String teminalStaName;
	
	
	public void setteminalStaName(String teminalStaName){
		this.teminalStaName = teminalStaName;
	}

	public String getteminalStaName(){
		return this.teminalStaName;
	}

	public void setoriginStaName(String originStaName){
		this.originStaName = originStaName;
	}

	public String getoriginStaName(){
		return this.originStaName;
	}

	public void setbusStaName(String busStaName){
		this.busStaName = busStaName;
	}

	public String getbusStaName(){
		return this.busStaName;
	}

	public void setbusLineName(String busLineName){
		this.busLineName = busLineName;
	}

	public String getbusLineName(){
		return this.busLineName;
	}

	public void setstrank(String strank){
		this.strank = strank;
	}

	public String getstrank(){
		return this.strank;
	}
	
	public void setflag(String flag){
		this.flag = flag;
	}

	public String getflag(){
		return this.flag;
	}

	public void setstationId(String stationId){
		this.stationId = stationId;
	}

	public String getstationId(){
		return this.stationId;
	}

	public void setbusLineId(String busLineId){
		this.busLineId = busLineId;
	}

	public String getbusLineId(){
		return this.busLineId;
	}

	public void setcoltStaId(String coltStaId){
		this.coltStaId = coltStaId;
	}

	public String getcoltStaId(){
		return this.coltStaId;
	}
}

/*
 * Carries a train ticket query (departure date, start station and end station, all strings) plus
 * the endpoint path. It also has a toString for logging the three query fields.
 */
package com.welvitor.jct.util.http.requestobj;

public class TrainTicketRequestParameters {
	private String interfaceAddress = "api/transportSta/getTransportData.json";
	/** 出发日期*/
	private String queryDate;
	/** 起始站*/
	private String fromStation;
	/** 终点站*/
	private String toStation;

	/**
	 * All three arguments are strings, and the format of the date is not checked here.
	 */
	public TrainTicketRequestParameters(String queryDate, String fromStation, String toStation) {
		this.queryDate = queryDate;
		this.fromStation = fromStation;
		this.toStation = toStation;
	}

	public void settoStation(String toStation) {
			this.toStation = toStation;
		}

	public String gettoStation() {
		return toStation;
	}

	public void setfromStation(String fromStation) {
			this.fromStation = fromStation;
		}

	public String getfromStation() {
		return fromStation;
	}

	public void setqueryDate(String queryDate) {
			this.queryDate = queryDate;
		}

	public String getqueryDate() {
			return queryDate;
		}

	public String getInterfaceAddress() {
		return interfaceAddress;
	}

	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}
	/**
	 * interfaceAddress is left out of the text. For queryDate d, fromStation A and toStation B
	 * this gives "TrainTicketRequestParameters + [queryDate=d,fromStation=A,toStation=B]". A null
	 * field prints as null.
	 */
	@Override
	public String toString() {
		return "TrainTicketRequestParameters + [queryDate=" + this.queryDate + ",fromStation=" +this.fromStation +",toStation=" + this.toStation +"]";
	}
	
}

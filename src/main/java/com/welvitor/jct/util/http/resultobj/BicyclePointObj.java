/*
 * Holds four named points for a bicycle route: the start and end locations and the start and end
 * bicycle points. Each is a LOCATION with longitude, latitude and name stored as strings.
 */
package com.welvitor.jct.util.http.resultobj;

public class BicyclePointObj {
	/**
	 * These four fields have no access modifier, so other classes in this package can read or
	 * replace them directly, bypassing the setters.
	 */
	LOCATION endPoint;
	LOCATION startBicycle;
	LOCATION endBicycle;
	LOCATION startPoint;

	public void setendPoint(LOCATION endPoint) {
		this.endPoint = endPoint;
	}

	public LOCATION getendPoint() {
		return endPoint;
	}

	public void setstartBicycle(LOCATION startBicycle) {
		this.startBicycle = startBicycle;
	}

	public LOCATION getstartBicycle() {
		return startBicycle;
	}

	public void setendBicycle(LOCATION endBicycle) {
		this.endBicycle = endBicycle;
	}

	public LOCATION getendBicycle() {
		return endBicycle;
	}

	public void setstartPoint(LOCATION startPoint) {
		this.startPoint = startPoint;
	}

	public LOCATION getstartPoint() {
		return startPoint;
	}

	/**
	 * LOCATION is a non-static inner class, so new instances need an enclosing BicyclePointObj.
	 * lng and lat are text and must be parsed before any numeric use.
	 */
	public class LOCATION {
		private String lng;
		private String lat;
		private String name;

		public void setlng(String lng) {
			this.lng = lng;
		}

		public String getlng() {
			return lng;
		}

		public void setlat(String lat) {
			this.lat = lat;
		}

		public String getlat() {
			return lat;
		}

		public void setname(String name) {
			this.name = name;
		}

		public String getname() {
			return name;
		}

	}
}

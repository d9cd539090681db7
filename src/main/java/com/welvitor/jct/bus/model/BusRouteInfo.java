/*
 * Mutable holder for a route's name, id and destination plus its first and last stops as
 * BusRouteStop objects. Fields start null and are filled only through setters; nothing checks that
 * the stops belong to the route.
 */
package com.welvitor.jct.bus.model;

public class BusRouteInfo {

	private String routeName;
	private String routeId;
	private String destination;
	private BusRouteStop firstStop;
	private BusRouteStop lastStop;
	
	public String getRouteName() {
		return routeName;
	}
	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}
	public String getRouteId() {
		return routeId;
	}
	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}
	public String getDestination() {
		return destination;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public BusRouteStop getFirstStop() {
		return firstStop;
	}
	public void setFirstStop(BusRouteStop firstStop) {
		this.firstStop = firstStop;
	}
	public BusRouteStop getLastStop() {
		return lastStop;
	}
	public void setLastStop(BusRouteStop lastStop) {
		this.lastStop = lastStop;
	}
}

/*
 * Mutable holder for three names of a bus, full name, alias and short name, each null until set.
 */
package com.welvitor.jct.bus.model;

public class BusNameInfo {

	private String fullName;
	private String alias;
	private String shortName;
	
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	
}
